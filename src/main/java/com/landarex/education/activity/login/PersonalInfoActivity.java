/*
 * Drives a profile form where the user sets an avatar, a name and a province-city-district
 * location, then submits them to the server. On create it binds views, builds three parallel
 * picker lists from the asset file province.json, and sends two silent requests. Their replies
 * come back through onSuccess, keyed by ids 1044 and 1045, and prefill the avatar, name and
 * location. A photo picked through the TakePhoto base class reaches takeSuccess, which uploads the
 * compressed file and signals imageHandler to show the returned URL. Submit checks the shared
 * fields headImageUrl, userName and provinceName, then sends request 1046; a success reply stores
 * a user state flag and closes the screen.
 */
package com.landarex.education.activity.login;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.JsonBean;
import com.landarex.education.model.PersonalCenter;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.model.UploadImage;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.AssetReader;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback {
    /**
     * Shows the location as province, city and district joined by hyphens; both the 1045 reply and
     * the picker write it.
     */
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.head_image)
    CircleImageView head_image;
    @BindView(R.id.et_name)
    EditText name;
    /**
     * Mirrors the trimmed text of the name field through the TextWatcher; submit refuses to run
     * while it is null or empty.
     */
    private String userName;
    /**
     * Filled by the 1045 reply or by the picker. Only provinceName is checked before submit, so
     * city and district are sent as they are.
     */
    private String provinceName, cityName, districtName;
    private PersonalCenter personalCenter;
    private PersonalInfo personalInfo;
    private UploadImage uploadResult;
    /**
     * Replaced with a fresh map before every request rather than cleared, so a map already handed
     * to an earlier call is not changed later.
     */
    private HashMap<Object, Object> params;
    /**
     * Null means no dialog exists; showProgressDialog creates it lazily and hideProgressDialog
     * clears it again.
     */
    private Dialog progressDialog;
    /**
     * Set by the 1044 reply or by a successful upload; submit requires it.
     */
    private String headImageUrl;
    //获取所有的省市区
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    /**
     * Index i lines up with provinceList index i, and areaList.get(i).get(c) lists the districts
     * of city c in province i; the picker callback depends on this alignment.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    private File imageFile;
    /**
     * Set once the user picks a city or starts a photo pick, so resuming keeps local choices.
     */
    private boolean hasLocalEdits;
    /**
     * Obtained from the base class in initView; it must exist before either action sheet button is
     * tapped.
     */
    TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));
        // Runs before the requests are sent so the bound views exist by the time onSuccess writes
        // into them.
        initView();
        initCityData();  //初始化获取省市区数据
        loadUserInfo();
    }


    private void initView() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        setStatusBarColor(R.color.transparent);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("基本信息填写");
        takePhoto = getTakePhoto();
        // setText in the 1044 branch also fires this watcher, which keeps userName equal to the
        // trimmed field text.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                userName = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void loadUserInfo() {
        //获取用户头像和名字
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/account/info");
        NetworkRequestHelper.requestSilently(params, 1044, this);
        //获取省市区
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/user/info");
        NetworkRequestHelper.requestSilently(params, 1045, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //已登录则再次请求
        if (UserInfo.getInstance().isLogin() && !hasLocalEdits)
        loadUserInfo();
    }

    private void uploadImage(File file) {
        // Shows the non-cancelable dialog, then posts the file under form field "file". Both
        // callback branches hide the dialog.
        showProgressDialog();
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/image/upload");
        FileUploader.uploadFile(params, "file", file, "4", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast("图片上传失败,请稍后再试");
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgressDialog();
                try {
                    // A malformed body becomes null, so the else branch shows the generic failure
                    // text instead of a server message.
                    uploadResult = new Gson().fromJson(response.body().string(), UploadImage.class);
                } catch (JsonParseException e) {
                    uploadResult = null;
                }
                // Success needs both a parsed object and a status equal to SUCCESS_CODE.
                if (uploadResult != null && AppConfig.SUCCESS_CODE.equals(uploadResult.getStatus())) {
                    headImageUrl = uploadResult.getData().getImageUrl();
                    // The image load is handed to imageHandler rather than done here, so it runs
                    // on the thread the handler was built on, the main thread that constructs the
                    // activity.
                    imageHandler.sendEmptyMessage(1);
                } else {
                    ToastUtil.showToast(uploadResult != null ? uploadResult.getMessage() : "图片上传失败,请稍后再试");
                }
            }
        });
    }

    //Glide加载图片
    public Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the load once the activity is destroyed, because Glide rejects a destroyed
            // activity.
            if (!isDestroyed())
                com.bumptech.glide.Glide.with(PersonalInfoActivity.this).load(headImageUrl).into(head_image);
        }
    };

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_head_image, R.id.rl_city, R.id.submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_head_image:
                showActionSheet(PersonalInfoActivity.this);
                break;
            case R.id.rl_city:
                showCityPicker();
                //隐藏键盘
                hideKeyboard();
                break;
            case R.id.submit:
                // Checks run in order avatar, name, province; the first missing value shows its
                // toast and stops the submit.
                if (CommonUtils.isEmptyOrNullString(headImageUrl)) {
                    ToastUtil.showToast("请设置头像");
                    return;
                } else if (CommonUtils.isEmptyOrNullString(userName)) {
                    ToastUtil.showToast("请填写名字");
                    return;
                } else if (CommonUtils.isEmptyOrNullString(provinceName)) {
                    ToastUtil.showToast("请填写城市");
                    return;
                }
                params = new HashMap<>();
                params.put("url", AppConfig.API_BASE_URL + "/user/info/update");
                params.put("userName", userName);
                params.put("province", provinceName);
                params.put("city", cityName);
                params.put("district", districtName);
                params.put("headImageUrl",headImageUrl);
                NetworkRequestHelper.request(params, 1046, this);
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 1044:
                //获取个人信息
                personalCenter = new Gson().fromJson(response, PersonalCenter.class);
                if (personalCenter.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(personalCenter.getData().getHeadImageUrl())) {
                        headImageUrl = personalCenter.getData().getHeadImageUrl();
                        if (!isDestroyed())
                            com.bumptech.glide.Glide.with(PersonalInfoActivity.this).load(headImageUrl).placeholder(R.drawable.my_user_icon).into(head_image);
                    }
                    if (!CommonUtils.isEmptyOrNullString(personalCenter.getData().getUserName())) {
                        userName = personalCenter.getData().getUserName();
                        // Also fires the TextWatcher, which stores the trimmed text back into
                        // userName.
                        name.setText(userName);
                    }
                }
                break;
            case 1045:
                //获取省市区
                personalInfo = new Gson().fromJson(response, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getProvince())) {
                        provinceName = personalInfo.getData().getProvince();
                        cityName = personalInfo.getData().getCity();
                        districtName = personalInfo.getData().getDistrict();
                        city.setText(provinceName + "-" + cityName + "-" + districtName);
                    }
                } else {
                    ToastUtil.showToast(personalInfo.getMessage());
                }
                break;
            case 1046:
                //上传用户信息
                try {
                    // Id 1046 answers the submit; a reply that is not JSON is reported as a
                    // network failure.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // Stores "1" under key user_state in local_shared_file before the screen
                        // closes.
                        SharedPrefsHelper.getInstance().putString("local_shared_file", "user_state", "1");
                        ToastUtil.showToast("资料保存成功");
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
        }

    }

    @Override
    public void onBefore(Request response, int id) {

    }

    //隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so the keyboard closes whichever view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 展示省市区三级联动选择器
     */
    private void showCityPicker() {
     //三级联动效果
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                hasLocalEdits = true;
                // The three indices address the parallel lists; for example (2, 0, 3) gives
                // provinceList[2], cityList[2][0] and areaList[2][0][3]. For a city with only the
                // "" placeholder, districtName is "" and the text ends in a hyphen.
                provinceName = provinceList.get(options1).getPickerViewText();
                cityName = cityList.get(options1).get(options2);
                districtName = areaList.get(options1).get(options2).get(options3);
                city.setText(provinceName + "-" + cityName + "-" + districtName);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passing all three lists makes linked columns, so the city and district columns follow
        // the selected province and city.
        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    //初始化解析省市区数据
    private void initCityData() {

        /**
         * 解析省市区的JSON数据
         */
        String JsonData = new AssetReader().readAssetFile(this, "province.json");//获取assets目录下的json文件数据

        // A parse failure yields an empty or partial list, and the loops below then build matching
        // empty or shorter lists.
        ArrayList<JsonBean> jsonBean = parseJsonProvinces(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        provinceList = jsonBean;

        //城市列表
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            // This local list shadows the cityName field, which stays untouched here.
            ArrayList<String> cityName = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList_x = new ArrayList<>();//该省的区列表(第三级)

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityName.add(CityName);
                //第三级列表
                ArrayList<String> city_AreaList = new ArrayList<>();
                //该城市的所有地区列表
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||  jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no districts gets one empty entry so the third picker column
                    // always has an index 0 to select.
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        city_AreaList.add(AreaName);
                    }
                }
                areaList_x.add(city_AreaList);
            }
            //该省的城市列表
            cityList.add(cityName);
            //该省的所有地区列表（第三极）
            areaList.add(areaList_x);
        }
    }


    //Gson 解析
    public ArrayList<JsonBean> parseJsonProvinces(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is turned back into a string and parsed by Gson separately. Any
            // exception ends the loop and returns the entries parsed so far.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    //头像获取失败
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.showToast("照片获取失败,请重试");
    }

    //头像获取成功后上传
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reads the compressed path, which relies on configCompress having been applied to
        // takePhoto before the pick started.
        imageFile = new File(result.getImage().getCompressPath());
        uploadImage(imageFile);
    }

    public Dialog showActionSheet(Context context) {
        final Dialog menuDialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rootView = (LinearLayout) layoutInflater.inflate(R.layout.view_action_sheet, null);

        // A minimum width larger than any screen makes the sheet fill the full width.
        int minWidth = 10000;
        rootView.setMinimumWidth(minWidth);
        TextView picView, camView, cancel;
        picView = (TextView) rootView
                .findViewById(R.id.picTextView);
        camView = (TextView) rootView
                .findViewById(R.id.camTextView);
        cancel = (TextView) rootView.findViewById(R.id.cancelTextView);
        picView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //打开相册
                hasLocalEdits = true;
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // Compression and options are set on the shared takePhoto before every pick, so
                // both sources use the same settings.
                configCompress(takePhoto);
                configTakePhotoOptions(takePhoto);
                takePhoto.onPickFromGallery();
                menuDialog.dismiss();
            }
        });

        camView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //打开相机
                hasLocalEdits = true;
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                //带剪辑
                configCompress(takePhoto);
                configTakePhotoOptions(takePhoto);
                // The camera writes into a timestamped file under temp on external storage, then
                // crops it to the 800 by 800 size from buildCropOptions.
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                menuDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.showToast("取消");
                menuDialog.dismiss();
            }
        });
        Window dialogWindow = menuDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        // Gravity BOTTOM anchors the sheet to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        menuDialog.onWindowAttributesChanged(lp);
        menuDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        menuDialog.setContentView(rootView);
        menuDialog.show();
        return menuDialog;
    }



    //4.4以下调整标题栏高度
    public void adjustTitleHeight(LinearLayout ll_more_message_notice_title) {
        if (!CommonUtils.isEmptyOrNullString(ll_more_message_notice_title)) {
            // Below KitKat the status bar is not made translucent, so the title bar takes the
            // low_title_height dimension.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ViewGroup.LayoutParams layoutParams = ll_more_message_notice_title.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.low_title_height);
                ll_more_message_notice_title.setLayoutParams(layoutParams);
            }
        }
    }


    private void configTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //不使用TakePhoto自带的相册
        builder.setWithOwnGallery(false);
        //不纠正拍照角度
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 处理压缩选项
     */
    private void configCompress(TakePhoto takePhoto) {
        // 102400 is 100 × 1024; the max pixel value is the larger of width and height, here 800.
        // enableReserveRaw keeps the uncompressed original.
        int maxSize = 102400;
        int width = 800;
        int height = 800;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    //设置裁剪
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The output is square at 800 by 800, matching the compression's max pixel value.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    public void showProgressDialog() {
        // Builds and shows the dialog only when none exists, so repeated calls never stack
        // dialogs. It is not cancelable, so the user waits for the upload callback.
        if (progressDialog == null) {
            if (progressDialog == null) {
                progressDialog = new Dialog(this, R.style.ProcessThemeDialog1);
                View messageContent = LayoutInflater.from(this).inflate(R.layout.process_dialog, null);
                progressDialog.setContentView(messageContent);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

    }

    public void hideProgressDialog() {
        if (!CommonUtils.isEmptyOrNullString(progressDialog)) {
            // Dismisses and then clears the reference so the next show builds a new dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    public void setStatusBarColor(int color) {
        //4.4以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above the status bar is made translucent, and the tint manager then
            // paints the given color behind it.
            setStatusBarTranslucent(true);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged.
        if (on) winParams.flags |= bits;
        else winParams.flags &= ~bits;
        win.setAttributes(winParams);
    }
}
