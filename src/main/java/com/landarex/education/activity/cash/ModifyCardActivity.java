/*
 * Runs the screen for changing the withdrawal bank card: it fetches the current binding and the
 * bank list on start, fills the form from the binding, and sends the edited card to the bind
 * endpoint. A worker thread parses the bundled province.json into parallel province and city lists
 * for a two-level picker, and a main-thread handler gates the picker on that parse. ID card photos
 * come from the TakePhoto gallery or camera flow, are compressed, previewed and uploaded, and the
 * returned URLs are kept for submission. The SMS code runs in this order: captcha dialog, user
 * info, code send, 60 second countdown. Every network result lands in onSuccess and is routed by
 * its request id.
 */
package com.landarex.education.activity.cash;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.Bank;
import com.landarex.education.model.BindCardInfo;
import com.landarex.education.model.JsonBean;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.model.UploadImage;
import com.landarex.education.utils.AssetReader;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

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
 * The activity is its own network callback, countdown end listener and captcha listener, so every
 * asynchronous result comes back through the overridden methods below.
 */
public class ModifyCardActivity extends TakePhotoActivity implements CountdownView.OnCountdownEndListener,NetworkRequestHelper.ResponseCallback ,CaptchaDialog.CaptchaListener{
    /**
     * A new map is built for each request and stored here, so this field only holds the parameters
     * of the most recent call.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback apiCallback;
    /**
     * Stays null until the bank list response (id 1039) is parsed, so the bank button checks it
     * before opening the picker.
     */
    private Bank bankInfo;
    @BindView(R.id.btn_province)
    Button btn_province;
    @BindView(R.id.btn_city)
    Button btn_city;
    private File upFile;
    private File downFile;
    /**
     * Set on the first start-parse message, so a repeated message cannot start a second parse
     * thread.
     */
    private Thread parseThread;
    /**
     * Set only by the handler once parsing reports done; until then the province and city buttons
     * just show a loading toast.
     */
    private boolean dataParsed = false;
    /**
     * provinces, cities and areas are parallel: cities.get(i) holds the city names of
     * provinces.get(i), and areas.get(i).get(j) holds the areas of that city.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();//地区
    private static final int MSG_START_PARSE = 1;
    private static final int MSG_PARSE_DONE = 2;
    private static final int MSG_PARSE_ERROR = 3;

    TakePhoto takePhoto;
    private Dialog dialog;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.btn_bank)
    Button btn_bank;
    @BindView(R.id.et_bank_full_name)
    EditText et_bank_full_name;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.et_idcard_num)
    EditText et_idcard_num;
    /**
     * These form values are written by the text watchers, by the bank and city pickers and by the
     * prefill from the current binding, and they are read by validateForm and the bind request.
     */
    private String realName;//收款人姓名
    private String bankCode;//银行编码
    private String bankName;//银行名称
    private String cardProvince;//省
    private String cardCity;//市
    private String bankBranch;//开户银行全称
    private String bankCard;//收款人银行卡号
    private String idCard;//收款人身份证
    private UploadImage uploadImage;
    /**
     * Filled either by the prefill from the current binding or by a successful upload; the confirm
     * button refuses to submit while either URL is empty.
     */
    private String positivePicUrl;
    private String negativePicUrl;
    @BindView(R.id.img_up_side)
    ImageView img_up_side;
    @BindView(R.id.img_down_side)
    ImageView img_down_side;
    /**
     * Remembers which ID card side the photo dialog was opened for, 0 front and 1 back, because
     * takeSuccess receives no such information from the picker.
     */
    private int pickSide;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.et_user_login_phonecode)
    EditText mEtPhoneCode;
    //倒计时部分
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    private CaptchaDialog.CaptchaListener smsCallback;
    /**
     * The captcha text and its id are stored by onCaptchaConfirmed and reused later when the SMS
     * send request is built after the user info response.
     */
    private String captchaId;
    private String vcode;
    private String captcha;
    private PersonalInfo personalInfo;
    /**
     * Starts false and is reset on every bank list response; a non-success status sets it so the
     * bank picker is not opened on a failed list.
     */
    private boolean bankListError;
    private BindCardInfo bindCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_card);
        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));
        // initViews must run first because it binds the views with ButterKnife, and the responses
        // started next write into those views.
        initViews();
        requestInitialData();
        initClick();

    }
    /**
     * Starts two independent requests whose results come back through onSuccess: id 1021 for the
     * current card binding and id 1039 for the bank list.
     */
    private void requestInitialData() {
        //获取当前绑卡状态
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/pay/card/info");
        NetworkRequestHelper.requestSilently(params, 1021, this);
        //获取银行列表
        params = new HashMap<>();
        // Only the bank list request sets isNeedWithUserKey to "no"; the card info request leaves
        // it out.
        params.put("isNeedWithUserKey",
                "no");
        params.put("url", AppConfig.API_BASE_URL + "/pay/banks");
        NetworkRequestHelper.request(params, 1039, this);
    }
    private void initViews() {
        ButterKnife.bind(this);
        //添加页面到管理
        BaseAplication.getInstance().setCurrentActivity(this);
        setStatusBarColor(R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        //设置标题
        tv_home_page_ceter_option.setText("修改提现卡");
        // Both callback fields point at this activity; they are handed to the helper and dialog
        // calls in place of this.
        apiCallback =this;
        smsCallback =this;
        //监听验证码倒计时
        mCountdownView.setOnCountdownEndListener(this);
        takePhoto = getTakePhoto();
        //加载省市区选择器
        handler.sendEmptyMessage(MSG_START_PARSE);
        // The code field has its own watcher here because initClick only watches the card and
        // identity fields; vcode holds the trimmed text.
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vcode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_bank, R.id.btn_province, R.id.btn_city,R.id.btn_confirm,
            R.id.img_up_side,R.id.img_down_side,R.id.tv_home_page_left_option,R.id.tv_send_code})
    public void click(View v) {
         // The province and city buttons share one case and open the same combined picker, so
         // choosing either one sets both values.
         switch (v.getId()) {
             //获取验证码点击事件
             case R.id.tv_send_code:
                 CaptchaDialog.showCaptchaDialog(this, smsCallback);
                 break;
             //银行卡名称选择器
             case R.id.btn_bank:
                 // Both checks are needed: bankInfo is null before the list arrives, and
                 // bankListError marks a list that arrived with a failure status.
                 if (!bankListError && bankInfo != null) {
                     //隐藏键盘
                     hideKeyboard();
                     showBankPicker();
                 } else {
                     ToastUtil.showToast("银行数据异常,请退出重试");
                 }
                 break;
             //选择省份
             case R.id.btn_province:
             //选择城市
             case R.id.btn_city:
                 if (!dataParsed) {
                     ToastUtil.showToast("城市数据加载中,请稍后再试");
                     break;
                 }
                 hideKeyboard();
                 showCityPicker();
                 break;
             //确认修改
             case R.id.btn_confirm:
                 // Form fields are checked first, then the two photo URLs, so a user with an
                 // incomplete form sees the form message before any photo message.
                 if(validateForm()){
                     if (CommonUtils.isEmptyOrNullString(positivePicUrl)) {
                         ToastUtil.showToast("请上传身份证正面照片");
                     } else if (CommonUtils.isEmptyOrNullString(negativePicUrl)) {
                         ToastUtil.showToast("请上传身份证背面照片");
                     } else {
                         params = new HashMap<>();
                         params.put("bankCode", bankCode);
                         params.put("bankCard", bankCard);
                         params.put("bankName", bankName);
                         params.put("idCard", idCard);
                         params.put("realName", realName);
                         params.put("bankBranch", bankBranch);
                         params.put("cardProvince", cardProvince);
                         params.put("cardCity", cardCity);
                         params.put("positiveIdCardPicUrl", positivePicUrl);
                         params.put("negativeIdCardPicUrl", negativePicUrl);
                         params.put("openId", "");
                         params.put("vcode",vcode);
                         params.put("url", AppConfig.API_BASE_URL + "/pay/card/bind");
                         // The response comes back as id 1040, where only a success status closes
                         // the screen.
                         NetworkRequestHelper.requestSilently(params, 1040, apiCallback);

                     }
                 }
                 break;
             case R.id.img_up_side:
                 // pickSide is recorded before the dialog opens because the photo result arrives
                 // later in takeSuccess, which uses it to choose the preview and the URL to fill.
                 pickSide = 0;
                 showPhotoDialog(this);
                 break;
             case R.id.img_down_side:
                 pickSide = 1;
                 showPhotoDialog(this);
                 break;
             case R.id.tv_home_page_left_option:
                 //关闭当前界面
                 finish();
                 break;
             default:
                 break;
         }
    }
    /**
     * Uploads one compressed ID card image; side, 0 front and anything else back, decides which
     * URL field the returned image URL fills.
     */
    private void uploadIdCardImage(File uploadFile, final int side) {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/image/upload");
        FileUploader.uploadFile(params,"file", uploadFile, "3", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ToastUtil.showToast("照片上传失败,请稍后再试");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed with Gson; a JsonParseException leaves uploadImage null so
                // the failure toast below is shown rather than an exception.
                String result = response.body().string();
                try {
                    uploadImage = new Gson().fromJson(result, UploadImage.class);
                } catch (JsonParseException e) {
                    uploadImage = null;
                }
                // Only a success status replaces the URL; on failure the previous URL, possibly
                // the one from the prefill, stays in place even though the preview already shows
                // the new photo.
                if (uploadImage != null && AppConfig.SUCCESS_CODE.equals(uploadImage.getStatus())) {
                    if (side == 0) {
                        positivePicUrl = uploadImage.getData().getImageUrl();
                    } else {
                        negativePicUrl = uploadImage.getData().getImageUrl();
                    }
                } else {
                    ToastUtil.showToast(uploadImage != null ? uploadImage.getMessage() : "照片上传失败,请稍后再试");
                }

            }
        });

    }
    private void hideKeyboard() {
        // The decor view's window token is used so the keyboard closes whichever field currently
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }
    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }
    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        // Responses are told apart only by the id passed with the request: 1021 card info, 1039
        // bank list, 1040 bind result, 2003 user info, 2002 SMS send.
        switch (id) {
            case 1021:
                System.out.println("-------------------------当前绑卡信息="+response);
                bindCardInfo = new Gson().fromJson(response,BindCardInfo.class);
                // The form is filled only when the status is success and the data carries a
                // non-empty bank card; otherwise the form stays empty for a new entry.
                if (bindCardInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if(!CommonUtils.isEmptyOrNullString(bindCardInfo.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(bindCardInfo.getData().getBankCard())) {
                            //设置收款人姓名
                            et_name.setText(bindCardInfo.getData().getRealName());
                            // Each value is stored in its field as well as shown, so the form is
                            // complete even if the user edits nothing.
                            realName = bindCardInfo.getData().getRealName();
                            //设置银行名称
                            btn_bank.setTextColor(getResources().getColor(
                                    R.color.home_text_black));
                            btn_bank.setText(bindCardInfo.getData().getBankName());
                            bankName = bindCardInfo.getData().getBankName();
                            bankCode = bindCardInfo.getData().getBankCode();
                            //设置开户行全称
                            et_bank_full_name.setText(bindCardInfo.getData().getBankBranch());
                            bankBranch = bindCardInfo.getData().getBankBranch();
                            //设置开户行省市
                            btn_province.setTextColor(getResources().getColor(
                                    R.color.home_text_black));
                            btn_city.setTextColor(getResources().getColor(
                                    R.color.home_text_black));
                            btn_province.setText(bindCardInfo.getData().getCardProvince());
                            btn_city.setText(bindCardInfo.getData().getCardCity());
                            cardProvince = bindCardInfo.getData().getCardProvince();
                            cardCity = bindCardInfo.getData().getCardCity();
                            //设置银行账号
                            et_bank_num.setText(bindCardInfo.getData().getBankCard());
                            bankCard = bindCardInfo.getData().getBankCard();
                            //设置身份证号
                            et_idcard_num.setText(bindCardInfo.getData().getIdCard());
                            idCard = bindCardInfo.getData().getIdCard();
                            positivePicUrl = bindCardInfo.getData().getPositiveIdCardPicUrl();
                            negativePicUrl = bindCardInfo.getData().getNegativeIdCardPicUrl();
                            // Glide.with on a destroyed activity throws, and this response can
                            // arrive after the screen has closed, so images are loaded only while
                            // it is alive.
                            if (!isDestroyed()) {
                                Glide.with(this).load(bindCardInfo.getData().getPositiveIdCardPicUrl()).into(img_up_side);
                                Glide.with(this).load(bindCardInfo.getData().getNegativeIdCardPicUrl()).into(img_down_side);
                            }
                        }
                    }
                }
                break;
            case 1039:
                bankInfo = new Gson().fromJson(response, Bank.class);
                // The flag is reset on each response, so a later success clears an earlier
                // failure.
                if (bankInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    bankListError = false;
                } else {
                    //标记银行信息异常
                    bankListError = true;
                }
                break;
            //绑定提现卡
            case 1040:
                System.out.println("---------------------绑卡的"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a success status closes the screen. Any other status shows the server
                    // message and keeps the form.
                    if(jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)){
                        ToastUtil.showToast("绑定成功");
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            case 2003:
                System.out.println("--------------------yanzhengma="+response);
                // The user info response is the middle step of the SMS flow: its mobile number,
                // together with the stored captcha and captcha id, builds the code send request.
                personalInfo= new Gson().fromJson(response, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    params = new HashMap<>();
                    params.put("url",
                            AppConfig.API_BASE_URL + "/vcode/send");
                    params.put("mobile",personalInfo.getData().getMobile());
                    params.put("type","1");
                    params.put("sendType","7");
                    params.put("from","1");
                    params.put("captcha",captcha);
                    params.put("captchaId", captchaId);
                    params.put("isNeedWithUserKey", "no");
                    NetworkRequestHelper.request(params, 2002, this);
                } else {
                    ToastUtil.showToast("验证码获取失败");
                }
                break;
            case 2002:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(
                            AppConfig.SUCCESS_CODE)) {
                        // 60000L is milliseconds, a 60 second countdown; the send button is hidden
                        // and the countdown shown until onEnd swaps them back.
                        mCountdownView.start(60000L);
                        tv_send_code.setVisibility(8);
                        ll_countdown.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Each watcher copies the trimmed text of its field into the matching state field on every
     * change, so validateForm and the bind request read the fields rather than the views.
     */
    private void initClick() {
        //收款人姓名
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                realName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //开户银行全称
        et_bank_full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankBranch = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //银行卡账号
        et_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankCard = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //收款人身份证号
        et_idcard_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idCard = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 银行选择器
     */
    private void showBankPicker() {
        // The picker index options1 addresses the same list handed to setPicker below, so the
        // chosen name and bank code always come from one entry.
        OptionsPickerView bankPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                bankName = bankInfo.getData().getList().get(options1).getPickerViewText();
                bankCode = bankInfo.getData().getList().get(options1).getBankCode();
                btn_bank.setTextColor(getResources().getColor(
                        R.color.home_text_black));
                btn_bank.setText(bankName);
            }
        }).setTitleText("银行选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelColor(Color.BLACK).setSubmitColor(
                Color.BLACK).setContentTextSize(20).build();
        bankPicker.setPicker(bankInfo.getData().getList());
        bankPicker.show();

    }

    /**
     * 省市选择器
     */
    private void showCityPicker() {
        // Only provinces and cities are handed to the picker, so it shows two levels; options2
        // indexes the city list of the province chosen by options1.
        OptionsPickerView cityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: options1 = 2 and options2 = 0 give the third province and
                // cities.get(2).get(0), its first city.
                cardProvince = provinces.get(options1).getPickerViewText();
                cardCity = cities.get(options1).get(options2);
                btn_province.setTextColor(getResources().getColor(
                        R.color.home_text_black));
                btn_province.setText(cardProvince);
                btn_city.setTextColor(getResources().getColor(
                        R.color.home_text_black));
                btn_city.setText(cardCity);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelColor(Color.BLACK).setSubmitColor(
                Color.BLACK).setContentTextSize(20).build();
        cityPicker.setPicker(provinces, cities);
        cityPicker.show();

    }

    /**
     * 解析省市区数据
     */
    private void parseAddressData() {
        // Runs on the parse thread; it reads the asset, parses it, then builds the city and area
        // lists province by province.
        String provinceStr = new AssetReader().readAssetFile(this, "province.json");
        ArrayList<JsonBean> temp = parseProvinceJson(provinceStr);
        provinces = temp;
        for (int i = 0; i < temp.size(); i++) {
            ArrayList<String> tempCities = new ArrayList<>();
            ArrayList<ArrayList<String>> tempAreas = new ArrayList<>();
            for (int j = 0; j < temp.get(i).getCityList().size(); j++) {
                tempCities.add(temp.get(i).getCityList().get(j).getName());
                ArrayList<String> tempArea = new ArrayList<>();
                // A city without areas gets one empty string, so every areas entry has at least
                // one element. Example: cities A with areas x and y, and B with none, give [[x,
                // y], [""]].
                if (temp.get(i).getCityList().get(j).getArea() == null || temp.get(i).getCityList().get(j).getArea().size() == 0) {
                    tempArea.add("");
                } else {
                    for (int k = 0; k < temp.get(i).getCityList().get(j).getArea().size(); k++) {
                        tempArea.add(temp.get(i).getCityList().get(j).getArea().get(k));
                    }
                }
                tempAreas.add(tempArea);
            }
            cities.add(tempCities);
            areas.add(tempAreas);
        }
        // Posting to the handler moves the done flag onto the main thread, where the click handler
        // reads it.
        handler.sendEmptyMessage(MSG_PARSE_DONE);
    }

    /**
     * Parses a JSON array of provinces one object at a time with Gson; on any exception it posts
     * the error message and returns the entries collected before the failure, possibly none.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_ERROR);
        }
        return detail;
    }

    /**
     * Created without a Looper during activity construction, so it handles messages on the main
     * thread; the parse thread only posts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PARSE:
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAddressData();
                            }
                        });
                        parseThread.start();
                    }
                    break;

                case MSG_PARSE_DONE:
                    dataParsed = true;
                    break;

            }
        }
    };

    /**
     * 获取照片后的回调
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Any other pickSide value is ignored; the compressed path is used for both the preview
        // and the upload.
        if(pickSide == 0){
            upFile = new File(result.getImage().getCompressPath());
            Glide.with(this).load(result.getImage().getCompressPath()).into(img_up_side);
            uploadIdCardImage(upFile,0);
        } else if(pickSide == 1){
            downFile = new File(result.getImage().getCompressPath());
            Glide.with(this).load(result.getImage().getCompressPath()).into(img_down_side);
            uploadIdCardImage(downFile,1);
        }
    }

    /**
     * 显示拍照、相册dialog
     */
    public Dialog showPhotoDialog(Context context) {
        final Dialog actionSheet = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_action_sheet, null);
        layout.setMinimumWidth(10000);
        TextView takePhotoTextView = (TextView) layout.findViewById(R.id.picTextView);
        TextView choosePhotoTextView = (TextView) layout.findViewById(R.id.camTextView);
        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancelTextView);
        // Sets compression and options before picking from the gallery, so a gallery photo is
        // compressed like a camera photo but not cropped.
        takePhotoTextView.setOnClickListener(new View.OnClickListener() {//选择相片
            @Override
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);

                //配置拍照选项
                enableTakePhotoCompress(takePhoto);
                configureTakePhotoOptions(takePhoto);
                takePhoto.onPickFromGallery();
                actionSheet.dismiss();
            }
        });
        // Captures a camera photo into a timestamped file under temp on external storage and crops
        // it with buildCropOptions.
        choosePhotoTextView.setOnClickListener(new View.OnClickListener() {//选择相机
            @Override
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    // The temp directory is created if missing because the camera writes the photo
                    // to this path.
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                //配置拍照选项
                enableTakePhotoCompress(takePhoto);
                configureTakePhotoOptions(takePhoto);
                takePhoto.onPickFromCaptureWithCrop(imageUri,buildCropOptions());
                actionSheet.dismiss();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("取消");
                actionSheet.dismiss();
            }
        });
        // The sheet is placed at the bottom of the window and closes on an outside touch.
        Window w = actionSheet.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        actionSheet.onWindowAttributesChanged(lp);
        actionSheet.setCanceledOnTouchOutside(true);
        actionSheet.setContentView(layout);
        actionSheet.show();
        return actionSheet;
    }

    /**
     * 设置拍照或相片属性
     */
    private void configureTakePhotoOptions(TakePhoto takePhoto) {
        // Turns off the library's own gallery and image correction, so the system gallery is used
        // and photos are kept as taken.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 图片压缩
     */
    private void enableTakePhotoCompress(TakePhoto takePhoto) {
        /**压缩参数：
         最大值
         最大宽度
         是否显示进度条*/
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(1024 * 100).setMaxPixel(800).enableReserveRaw(true).create(),
                false);
    }
    /**
     * 设置拍摄后裁剪
     */
    private CropOptions buildCropOptions() {
        // Crops the captured photo to an 800 by 800 output using the system cropper rather than
        // the library's own.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 表单合法性校验
     */
    protected boolean validateForm() {

        // Checks run in a fixed order and stop at the first failure, so only one toast shows; the
        // empty checks come first so the length checks below never see null.
        if (CommonUtils.isEmptyOrNullString(realName)) {
            ToastUtil.showToast("请填写收款人姓名");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(bankName)) {
            ToastUtil.showToast("请选择银行");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(bankBranch)) {
            ToastUtil.showToast("请填写开户银行全称");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(cardProvince)) {
            ToastUtil.showToast("请选择省份");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(cardCity)) {
            ToastUtil.showToast("请选择城市");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(bankCard)) {
            ToastUtil.showToast("请填写收款银行账号");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(idCard)) {
            ToastUtil.showToast("请填写收款人身份证");
            return false;
        }
        // Only a lower bound is checked: a 13 digit number fails, while 16 or more digits pass.
        if (bankCard.length() < 16) {
            ToastUtil.showToast("请填写正确的银行卡号");
            return false;
        }
        // The identity number must be exactly 18 characters; 17 or 19 both fail.
        if (idCard.length() != 18) {
            ToastUtil.showToast("请填写正确的身份证号");
            return false;
        }
        if (CommonUtils.isEmptyOrNullString(vcode)) {
            ToastUtil.showToast("请填写验证码");
            return false;
        }
        // The code typed after the SMS send must be exactly 6 characters.
        if (vcode.length() != 6) {
            ToastUtil.showToast("验证码错误");
            return false;
        }
        return true;
    }

    /**
     * Restores the send button once the 60 second countdown finishes, allowing a new code request.
     */
    @Override
    public void onEnd(CountdownView cv) {
        //倒计时时间结束
        tv_send_code.setVisibility(View.VISIBLE);
        ll_countdown.setVisibility(View.GONE);
    }

    @Override
    public void onCaptchaConfirmed(String captcha, String captchaId) {
        this.captcha = captcha;
        this.captchaId = captchaId;
        params = new HashMap<>();
        params.put("url",
                AppConfig.API_BASE_URL + "/user/info");
        //获取个人信息
        NetworkRequestHelper.requestSilently(params, 2003, this);

    }
    /**
     * 设置状态栏颜色
     *
     * @param resId 状态栏颜色id
     */
    public void setStatusBarColor(int resId) {
        // 大于19可以进行状态栏设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flag is only set on API 19 and above; the tint manager then colours
            // the area behind the status bar.
            setStatusBarTranslucent(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(resId);
    }

    /**
     * 设置Activity状态栏透明
     *
     * @param on 是否透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarTranslucent(boolean on) {
        // Sets or clears only the translucent status bit. Example: flags 0x10 with bit 0x4000000
        // gives 0x4000010 when on and 0x10 again when off.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
