/*
 * Lets a logged-in user post a question with a title, a body and an optional picture. Two text
 * watchers keep title and content in step with the input fields. takeSuccess is called by the
 * TakePhoto base class after a gallery or camera pick, stores the compressed picture in imageFile
 * and shows it. On submit without a picture, the question goes straight to the add endpoint. With
 * a picture, FileUploader uploads it first, and the add request is sent from the upload callback
 * with the returned image URL. Both paths end in onSuccess under request code 1031, which closes
 * the screen on a success status.
 */
package com.landarex.education.activity.question;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UploadImage;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AskNewQuestionActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback{

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.publish_choose_pic)
    ImageView publish_choose_pic;
    @BindView(R.id.rl_choose_pic)
    RelativeLayout rl_choose_pic;
    @BindView(R.id.et_publish_title)
    EditText et_publish_title;
    @BindView(R.id.et_publish_content)
    EditText et_publish_content;

    /**
     * Holds this activity so the anonymous upload Callback can pass it on, because inside that
     * Callback "this" refers to the Callback itself.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    private HashMap<Object, Object> params;
    /**
     * Set in initListeners from getTakePhoto(). The photo dialog's handlers use it, so
     * initListeners must have run before the dialog opens.
     */
    TakePhoto takePhoto;
    /**
     * Stays unset until takeSuccess. A later pick replaces it, so only the last picture is
     * uploaded.
     */
    private File imageFile;
    private UploadImage uploadResult;
    /**
     * Non-null only while a progress dialog exists. dismissProgressDialog resets it, so the next
     * showProgressDialog builds a new one.
     */
    private Dialog progressDialog;
    /**
     * Both stay null until the user types. They hold trimmed text, so input made only of spaces
     * becomes empty and fails the submit checks.
     */
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // Dark status-bar icons where the system allows them (API 23+), the same call as
        // BaseActivity makes for its screens.
        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));
        initView();
        initListeners();
    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarColor(R.color.transparent);
        // Registers this screen with the application object as its current activity.
        BaseAplication.getInstance().setCurrentActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        tv_home_page_ceter_option.setText("咨询小蜜");
        callback = this;
    }

    private void initListeners() {
        takePhoto = getTakePhoto();
        et_publish_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is trimmed again on each keystroke, so title always reflects the whole
                // field and not only the change.
                title = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_publish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.go_back_btn, R.id.submit_btn, R.id.rl_choose_pic, R.id.publish_choose_pic})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
            case R.id.go_back_btn:
                this.finish();
                break;
            case R.id.rl_choose_pic:
            case R.id.publish_choose_pic:
                showPhotoDialog(this);
                break;
            case R.id.submit_btn:
                // The checks run in order: login, then title, then content. For example, a
                // logged-out user with an empty title is sent to LoginActivity and sees no toast.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (CommonUtils.isEmptyOrNullString(title)) {
                    ToastUtil.showToast("标题不能为空");
                } else if (CommonUtils.isEmptyOrNullString(content)) {
                    ToastUtil.showToast("内容不能为空");
                } else if (CommonUtils.isEmptyOrNullString(imageFile)) {
                    params = new HashMap<>();
                    params.put("title", title);
                    params.put("content", content);
                    params.put("url", AppConfig.API_BASE_URL + "/qa/question/add");
                    NetworkRequestHelper.request(params, 1031, this);
                } else {
                    // The dialog stays up across both requests. Each upload failure path dismisses
                    // it, and otherwise onSuccess or onError of the add request does.
                    showProgressDialog();
                    params = new HashMap<>();
                    params.put("url", AppConfig.API_BASE_URL + "/image/upload");
                    FileUploader.uploadFile(params, "file", imageFile, "1", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showToast("照片上传失败,请稍后再试");
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Gson gson = new Gson();
                            try {
                                // The response body is read once here. Malformed JSON becomes
                                // null, so the check below treats bad JSON and a missing status
                                // the same way.
                                uploadResult = gson.fromJson(response.body().string(), UploadImage.class);
                            } catch (JsonParseException e) {
                                uploadResult = null;
                            }
                            if (uploadResult == null || uploadResult.getStatus() == null) {
                                ToastUtil.showToast("照片上传失败,请稍后再试");
                                dismissProgressDialog();
                                return;
                            }
                            if (uploadResult.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                                params = new HashMap<>();
                                params.put("title", title);
                                params.put("content", content);
                                // The add request reuses the typed title and content and adds the
                                // image URL that the upload returned.
                                params.put("picUrl", uploadResult.getData().getImageUrl());
                                params.put("url", AppConfig.API_BASE_URL + "/qa/question/add");
                                // Passes callback, not this, so the reply reaches the activity's
                                // onSuccess or onError under code 1031, the same as in the
                                // no-picture path.
                                NetworkRequestHelper.requestSilently(params, 1031, callback);
                            } else {
                                ToastUtil.showToast(uploadResult.getMessage());
                                dismissProgressDialog();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.showToast("取消操作");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.showToast("照片获取失败,请重试");
    }

    /**
     * 获取图片成功
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The placeholder is hidden and the chosen picture takes its place, which is also
        // clickable and reopens the dialog.
        rl_choose_pic.setVisibility(View.GONE);
        // The compressed path is used because enableCompress is applied before every pick.
        imageFile = new File(result.getImage().getCompressPath());
        publish_choose_pic.setVisibility(View.VISIBLE);
        Glide.with(this).load(result.getImage().getCompressPath()).into(publish_choose_pic);
    }

    /**
     * Builds a bottom action sheet with gallery, camera and cancel options. Each pick option sets
     * compression and TakePhoto options before launching, then dismisses the sheet. The result
     * arrives later in takeSuccess, takeFail or takeCancel.
     */
    public Dialog showPhotoDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_action_sheet, null);
        // A minimum width larger than any screen makes the sheet fill the full window width.
        layout.setMinimumWidth(10000);
        TextView picTextView = (TextView) layout.findViewById(R.id.picTextView);
        TextView camTextView = (TextView) layout.findViewById(R.id.camTextView);
        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancelTextView);

        picTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                enableCompress(takePhoto);  //允许压缩
                setTakePhotoOptions(takePhoto);   //设置TakePhoto参数
                takePhoto.onPickFromGallery();//从相册选取图片(不裁剪)
                dialog.dismiss();
            }
        });

        camTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to a new file named by the current time in milliseconds under
                // a temp folder on external storage. The folder is created first if it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                enableCompress(takePhoto);  //允许压缩
                setTakePhotoOptions(takePhoto);   //设置TakePhoto参数
                // Camera shots are cropped to 800 x 800, as set in buildCropOptions.
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());  //从相机获取照片(带裁剪功能)
                dialog.dismiss();
            }

        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("取消");
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = -1000;
        // Anchors the sheet to the bottom of the screen. The attributes are then applied through
        // onWindowAttributesChanged.
        wl.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();

        return dialog;
    }

    private void setTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks use the system gallery rather than the library's own, and the library's image
        // correction is switched off.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    private void enableCompress(TakePhoto takePhoto) {
        CompressConfig.Builder builder = new CompressConfig.Builder();
        // Pictures are compressed to at most 200 * 1024 = 204800 bytes and 800 pixels.
        // enableReserveRaw(true) keeps the original file next to the compressed one.
        builder.setMaxSize(200 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true);
        CompressConfig config = builder.create();
        takePhoto.onEnableCompress(config, false);//设置为需要压缩
    }


    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // setWithOwnCrop(false) hands cropping to the system crop tool instead of the library's.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // The screen stays open with its input, so the user can submit again.
        ToastUtil.showToast("网络连接失败,请稍后重试");
        dismissProgressDialog();
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        JSONObject jsonObject;
        switch (requestCode) {
            case 1031:
                try {
                    // The dialog is dismissed before parsing, so it closes even when the reply is
                    // not valid JSON.
                    dismissProgressDialog();
                    jsonObject = new JSONObject(response);
                    // optString returns an empty string for a missing key, so a reply without a
                    // status goes to the else branch and toasts its "message", which may be empty.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("提问成功");
                        this.finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后重试");
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    public void showProgressDialog() {
        // A dialog is created and shown only when none exists, so repeated submits don't stack
        // dialogs. setCancelable(false) stops the back key from closing it.
        if (null == progressDialog) {
            progressDialog = new Dialog(this, R.style.ProcessThemeDialog1);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.process_dialog, null);
            progressDialog.setContentView(v);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Dismisses and clears the field only while the dialog is showing, so a second call does
        // nothing.
        if (!CommonUtils.isEmptyOrNullString(progressDialog) && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 设置沉浸式效果状态栏颜色
     *
     * @param color -可以是自定义颜色也可以是res/color中的颜色值
     */
    public void setStatusBarColor(int color) {
        // 通过系统窗口设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With the translucent flag, the layout extends under the status bar.
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // SystemBarTintManager draws a view of the given colour resource behind the status bar.
        // Here it is given the transparent colour from initView.
        tintManager.setStatusBarTintResource(color);
    }

    /**
     * 设置沉浸状态栏
     * 对4.4以上版本有效
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only FLAG_TRANSLUCENT_STATUS and keeps the other window flags.
            // setAttributes then applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
