/*
 * Shows the account settings screen and lets the user replace their avatar. A profile request
 * (what code 1045) runs on create and on each resume while logged in, and its reply fills the
 * avatar, name, masked phone and email. Choosing a gallery picture or a cropped camera photo ends
 * in takeSuccess. That hands the compressed file to uploadHeadImage, whose URL reaches
 * updateHandler on the main thread, which sends the profile update (1046). personalInfo,
 * headImageUrl and params are shared across these steps, and the avatar update relies on
 * personalInfo from an earlier successful load.
 */
package com.landarex.education.activity.setting;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.ForgotStepOneActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.model.UploadImage;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.DialogUtils;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.KeyboardAssist;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending TakePhotoActivity supplies getTakePhoto and the takeSuccess/takeFail hooks that the
 * avatar flow ends in; implementing ResponseCallback lets every request report back here, told
 * apart by its what code.
 */
public class AccountSettingActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback {
    /**
     * Profile from the most recent 1045 reply, replaced each time one arrives even when its status
     * is not success; null until then. The email row and updateHandler do nothing while it or its
     * data is null.
     */
    private PersonalInfo personalInfo;
    /**
     * Holds this activity so the anonymous Handler can pass it as the response callback, where
     * this would mean the Handler itself.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    private File imageFile;//选中的头像文件
    /**
     * Request parameters, reassigned to a fresh map by each request builder, with the endpoint
     * under the url key; because a new map is made each time, reassigning the field leaves a map
     * already handed over unchanged.
     */
    private HashMap<Object, Object> params;
    private UploadImage uploadImage;
    /**
     * Avatar URL last shown, set either by a successful profile load or by a finished upload in
     * updateHandler.
     */
    private String headImageUrl;
    /**
     * Upload progress dialog, non-null only between showProcessDialog and a dismissProcessDialog
     * that found it showing.
     */
    private Dialog processDialog;
    /**
     * Obtained in initViews; the action sheet sets compression and options on it again before each
     * pick.
     */
    TakePhoto takePhoto;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.head_image)
    CircleImageView head_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_email)
    TextView tv_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));
        // Views are bound in initViews before the profile request is sent, so its reply always
        // finds the bound labels.
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        // Binding must come first because adjustTitleHeight and setText below read the bound
        // fields.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.transparent);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("账户设置");
        callback = this;
        takePhoto = getTakePhoto();
        // The translucent navigation flag exists only from KitKat on, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        KeyboardAssist.assistActivity(findViewById(android.R.id.content));
    }

    private void loadUserInfo() {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/user/info");
        // 1045 is the code onSuccess switches on to parse this reply as PersonalInfo.
        NetworkRequestHelper.requestSilently(params, 1045, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume while logged in means changes made on the name, phone or email
        // screens show up on return.
        if (UserInfo.getInstance().isLogin()) {
            loadUserInfo();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then uploads the file under the name file; the
     * dialog is closed on failure and on any reply. A reply that does not parse, or parses with a
     * status other than SUCCESS_CODE, ends in a toast (the server message when present); success
     * passes the new URL to updateHandler.
     */
    private void uploadHeadImage(File file) {
        showProcessDialog();
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/image/upload");
        FileUploader.uploadFile(params, "file", file, "4", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast("图片上传失败,请稍后再试");
                dismissProcessDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProcessDialog();
                String responseBody = response.body().string();
                try {
                    // Malformed JSON leaves uploadImage null, which the check below turns into the
                    // generic failure toast instead of an exception.
                    uploadImage = new com.google.gson.Gson().fromJson(responseBody, UploadImage.class);
                } catch (com.google.gson.JsonParseException e) {
                    uploadImage = null;
                }
                if (uploadImage != null && AppConfig.SUCCESS_CODE.equals(uploadImage.getStatus())) {
                    // OkHttp runs this callback off the main thread, so the URL is posted to
                    // updateHandler, where the view update and the follow-up request happen.
                    updateHandler.obtainMessage(1, uploadImage.getData().getImageUrl()).sendToTarget();
                } else {
                    ToastUtil.showToast(uploadImage != null ? uploadImage.getMessage() : "图片上传失败,请稍后再试");
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it uses the main looper and handleMessage runs
     * on the UI thread. Any message triggers it; `what` is ignored and `obj` is the uploaded URL,
     * set here so that a profile reload answered meanwhile can't put the old one back. The update
     * request resends name, province, city and district from personalInfo along with the new URL.
     * So personalInfo must already hold a successful 1045 load.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            headImageUrl = (String) msg.obj;
            if (!isDestroyed())
                Glide.with(AccountSettingActivity.this).load(headImageUrl).into(head_image);
            if (personalInfo == null || personalInfo.getData() == null)
                return;

            params = new HashMap<>();
            params.put("userName", personalInfo.getData().getUserName());
            params.put("province", personalInfo.getData().getProvince());
            params.put("city", personalInfo.getData().getCity());
            params.put("district", personalInfo.getData().getDistrict());
            params.put("headImageUrl", headImageUrl);
            params.put("url", AppConfig.API_BASE_URL + "/user/info/update");
            // 1046 routes the reply to the avatar-update branch of onSuccess.
            NetworkRequestHelper.requestSilently(params, 1046, callback);
        }
    };

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_head_image, R.id.rl_name, R.id.rl_tel, R.id.rl_email, R.id.rl_password})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_head_image:
                showActionSheet(this);
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            case R.id.rl_tel:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.rl_email:
                // Until a profile has loaded the email row does nothing, since it cannot yet tell
                // whether an email is bound.
                if (personalInfo == null || personalInfo.getData() == null)
                    break;
                // With no email bound, a dialog offers to open BindEmailActivity and its cancel
                // button gets no listener; with an email bound, the change flow opens directly.
                if (CommonUtils.isEmptyOrNullString(personalInfo.getData().getEmail()))
                    DialogUtils.showTwoButtonDialog(this, "您还没有绑定邮箱,快去绑定吧", "去绑定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AccountSettingActivity.this, BindEmailActivity.class));
                        }
                    }, null);
                else
                    startActivity(new Intent(this, ModifyEmailStepOneActivity.class));
                break;
            case R.id.rl_password:
                // The password row opens the forgot-password flow from the login package.
                startActivity(new Intent(this, ForgotStepOneActivity.class));
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        System.out.println("----------------------userinfo=" + result);
        switch (what) {
            case 1045:
                personalInfo = new com.google.gson.Gson().fromJson(result, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Glide rejects an activity that is already destroyed, so the avatar load is
                    // skipped once the screen is gone; the placeholder shows until the image
                    // arrives.
                    headImageUrl = personalInfo.getData().getHeadImageUrl();
                    if (!isDestroyed())
                        Glide.with(this).load(headImageUrl).placeholder(R.drawable.my_user_icon).into(head_image);

                    // Each label changes only when its value is non-empty, so a missing field
                    // keeps the label's earlier text. The phone regex keeps the first three and
                    // last four of eleven digits, so 12345678901 becomes 123****8901.
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getUserName()))
                        tv_name.setText(personalInfo.getData().getUserName());
                    //隐藏手机号中间四位
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getMobile()))
                        tv_tel.setText(personalInfo.getData().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getEmail()))
                        tv_email.setText(personalInfo.getData().getEmail());
                }
                break;
            case 1046:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success shows a toast; a failed status of 40001 stays silent, and any other
                    // failed status shows the server message. Text that is not JSON is reported as
                    // a network failure.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("头像修改成功");
                    } else {
                        if (!jsonObject.optString("status").equals("40001"))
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
    public void onError(Call call, Exception e, int what) {
        // One toast covers transport errors for every request code, profile loads included.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int what) {

    }

    /**
     * takeFail and takeSuccess are TakePhotoActivity hooks, called when the gallery or camera flow
     * started from the action sheet finishes.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.showToast("照片获取失败,请重试");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed copy, whose size limits configureCompress applied just before the
        // pick.
        imageFile = new File(result.getImage().getCompressPath());
        uploadHeadImage(imageFile);
    }

    /**
     * Builds and shows an action sheet with gallery, camera and cancel entries and returns it
     * already showing; each entry dismisses it, and so does a touch outside.
     */
    public Dialog showActionSheet(Context context) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_action_sheet, null);
        layout.setMinimumWidth(10000);
        TextView picTextView = (TextView) layout.findViewById(R.id.picTextView);
        TextView camTextView = (TextView) layout.findViewById(R.id.camTextView);
        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancelTextView);

        picTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // Compression and options are applied right before every pick so both entries
                // behave the same; the gallery entry has no crop step.
                configureCompress(takePhoto);
                configureTakePhoto(takePhoto);
                takePhoto.onPickFromGallery();
                dialog.dismiss();
            }
        });

        camTextView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The photo goes to a new timestamp-named jpg in a temp folder on external
                // storage, created if absent, and is then cropped using buildCropOptions.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                configureCompress(takePhoto);
                configureTakePhoto(takePhoto);
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                dialog.dismiss();
            }
        });
        cancelTextView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                ToastUtil.showToast("取消");
                dialog.dismiss();
            }
        });

        android.view.WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        localLayoutParams.x = 0;
        localLayoutParams.y = -1000;
        localLayoutParams.gravity = 80;
        dialog.onWindowAttributesChanged(localLayoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();

        return dialog;
    }

    /**
     * Only below KitKat, where setStatusBarColor does not make the status bar translucent, is the
     * title bar set to low_title_height; newer versions keep the layout's height.
     */
    public void adjustTitleHeight(LinearLayout linearLayout) {
        ViewGroup.LayoutParams layoutParams;
        if (!CommonUtils.isEmptyOrNullString(linearLayout))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.low_title_height);
                linearLayout.setLayoutParams(layoutParams);
            }
    }

    private void configureTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//是否使用 TakePhoto自带相册
        builder.setCorrectImage(false);//纠正图片的角度，就是如果你拍的照片发现转了，就是用这个纠正的
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Limits the result to 100 * 1024 = 102400 bytes and 800 pixels; takeSuccess uploads the
     * compressed path this produces.
     */
    private void configureCompress(TakePhoto takePhoto) {
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)//设置最大多少byte
                .setMaxPixel(800)//设置最大像素
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
    }

    /**
     * Requests an 800 by 800 crop output; only the camera entry passes these options.
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * Creates and shows a dialog only when none is held, so repeated calls during one upload show
     * a single dialog; setCancelable(false) keeps back presses from closing it.
     */
    public void showProcessDialog() {
        if (processDialog == null) {
            if (processDialog == null) {
                processDialog = new Dialog(this, R.style.ProcessThemeDialog1);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.process_dialog, null);
                processDialog.setContentView(dialogView);
                processDialog.setCancelable(false);
                processDialog.show();
            }
        }
    }

    /**
     * Dismisses and forgets the dialog only when it is showing, after which showProcessDialog can
     * create a new one.
     */
    public void dismissProcessDialog() {
        if (!CommonUtils.isEmptyOrNullString(processDialog)) {
            if (processDialog.isShowing()) {
                processDialog.dismiss();
                processDialog = null;
            }
        }
    }

    /**
     * On KitKat and later the status bar is made translucent first, then SystemBarTintManager
     * tints the area behind it with the given color resource; initViews passes transparent.
     */
    public void setStatusBarColor(int shapeInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
        SystemBarTintManager tintmanager = new SystemBarTintManager(this);
        tintmanager.setStatusBarTintEnabled(true);
        tintmanager.setTintResource(shapeInfo);//颜色
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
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
