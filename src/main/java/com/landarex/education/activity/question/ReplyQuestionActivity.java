/*
 * Lets a signed-in user write a reply to a question, optionally attach one photo from the gallery
 * or camera, and submit it. The question id and title come from intent extras read in initView and
 * are sent with the typed text, which a text watcher keeps in contentText. With no photo, click
 * posts straight to the add endpoint under request code 1031. With a photo, the compressed file is
 * uploaded first and the returned URL is sent as picUrl in the same post. The activity is its own
 * ResponseCallback, so onSuccess and onError close the progress dialog and report the result,
 * while the TakePhoto hooks store the chosen file and show a preview.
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
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UploadImage;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending TakePhotoActivity supplies getTakePhoto and the takeSuccess, takeFail and takeCancel
 * hooks; implementing ResponseCallback lets the activity receive its own request results.
 */
public class ReplyQuestionActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback{

    @BindView(R.id.ll_more_message_notice_title)LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)TextView tv_home_page_ceter_option;
    @BindView(R.id.publish_choose_pic)ImageView publish_choose_pic;
    @BindView(R.id.rl_choose_pic)RelativeLayout rl_choose_pic;
    @BindView(R.id.et_publish_content)EditText et_publish_content;


    /**
     * Null until takeSuccess stores the compressed photo; its presence chooses between the direct
     * post and the upload-first path at submit, and a later pick replaces it.
     */
    private File imageFile;
    TakePhoto takePhoto;
    /**
     * Holds this activity so the anonymous okhttp Callback, where this means the Callback, can
     * still pass the activity as the result receiver.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Trimmed on every edit and null until the first edit, so text made only of whitespace counts
     * as empty at submit.
     */
    private String contentText;

    private Dialog progressDialog;

    private UploadImage uploadImage;
    /**
     * Rebuilt for each request, so the upload parameters never leak into the later post.
     */
    private HashMap<Object, Object> params;

    private String questionId;
    private String questionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reply_question);

        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));

        initView();
        initListeners();
    }

    private void initView() {
        ButterKnife.bind(this);

        setStatusBarColor(R.color.transparent);

        BaseAplication.getInstance().addActivity(this);

        // On KitKat and later the navigation bar is made translucent, matching the translucent
        // status bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        tv_home_page_ceter_option.setText("咨询小蜜");

        callback = this;

        // getStringExtra yields null for a missing extra, and such nulls are put into the request
        // parameters unchanged.
        questionId = getIntent().getStringExtra("id");
        questionTitle = getIntent().getStringExtra("title");
    }

    private void initListeners() {
        //初始化TakePhoto
        takePhoto = getTakePhoto();

        et_publish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole current text, so each edit refreshes contentText in full
                // rather than adding a delta.
                contentText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option,
            R.id.publish_choose_pic,
            R.id.rl_choose_pic,
            R.id.submit_btn,
            R.id.go_back_btn})
    public void click(View view){
        // Both back controls finish the screen, and both the preview image and the placeholder
        // open the photo action sheet.
        switch (view.getId()){
            case R.id.tv_home_page_left_option :
                finish();
                break;
            case R.id.go_back_btn:
                finish();
                break;
            case R.id.publish_choose_pic:
            case R.id.rl_choose_pic:
                showActionSheet(this);
                break;
            case R.id.submit_btn:
                //提交信息
                if(CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
                    startActivity(new Intent(ReplyQuestionActivity.this, LoginActivity.class));
                    return;
                }

                if(CommonUtils.isEmptyOrNullString(contentText)){
                    ToastUtil.showToast("内容不能为空");
                    return;
                }

                //若没选图片文件流不穿递，若选择了图片，先上传图片，再提交信息
                if(CommonUtils.isEmptyOrNullString(imageFile)){
                    params = new HashMap<>();

                    params.put("id", questionId);
                    params.put("title", questionTitle);
                    params.put("content", contentText);
                    params.put("url", AppConfig.API_BASE_URL + "/qa/question/add");

                    // Both paths use request code 1031, which is the only case onSuccess handles.
                    NetworkRequestHelper.request(params, 1031, this);
                }else {// 上传图片
                    // Shown only on the upload path. onSuccess and onError dismiss it on both
                    // paths, which is harmless when none is showing.
                    showProgressDialog();

                    params = new HashMap<>();
                    params.put("url", AppConfig.API_BASE_URL + "/image/upload");
                    FileUploader.uploadFile(params, "file", imageFile, "1", new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            ToastUtil.showToast("照片上传失败,请稍后再试");

                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // A body that is not valid JSON for UploadImage leaves uploadImage
                                // null, which falls through to the failure toast below.
                                uploadImage = new com.google.gson.Gson().fromJson(response.body().string(), UploadImage.class);
                            } catch (com.google.gson.JsonParseException e) {
                                uploadImage = null;
                            }
                            // Only a parsed reply whose status equals SUCCESS_CODE goes on to the
                            // post; its data is then read for the image URL.
                            if(uploadImage != null && AppConfig.SUCCESS_CODE.equals(uploadImage.getStatus())){
                                params = new HashMap<>();

                                params.put("id", questionId);
                                params.put("title", questionTitle);
                                params.put("content", contentText);
                                params.put("picUrl", uploadImage.getData().getImageUrl());
                                params.put("url", AppConfig.API_BASE_URL + "/qa/question/add");

                                // The dialog stays up until onSuccess or onError dismisses it.
                                NetworkRequestHelper.requestSilently(params, 1031, callback);
                            }else {
                                // Shows the server's own message when the reply parsed but was not
                                // a success, and the generic upload error otherwise.
                                ToastUtil.showToast(uploadImage != null ? uploadImage.getMessage() : "照片上传失败,请稍后再试");

                                dismissProgressDialog();
                            }
                        }
                    });
                }
                break;
            default:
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        rl_choose_pic.setVisibility(View.GONE);
        // The compressed path feeds both the file uploaded at submit and the preview, which
        // replaces the hidden placeholder.
        imageFile = new File(result.getImage().getCompressPath());
        publish_choose_pic.setVisibility(View.VISIBLE);
        Glide.with(ReplyQuestionActivity.this).load(result.getImage().getCompressPath()).into(publish_choose_pic);
    }

    /**
     * Builds and shows a bottom action sheet with gallery, camera and cancel entries, each of
     * which dismisses it; the shown dialog is returned.
     */
    public Dialog showActionSheet(Context context) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_action_sheet, null);
        // A minimum width far beyond any screen makes the sheet stretch across the whole window.
        layout.setMinimumWidth(10000);

        TextView picTextView = (TextView) layout.findViewById(R.id.picTextView);
        TextView camTextView = (TextView) layout.findViewById(R.id.camTextView);
        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancelTextView);

        picTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);

                // Compression and options are applied afresh before each pick, so both entries use
                // the same settings.
                enableCompress(takePhoto);
                configureTakePhoto(takePhoto);
                takePhoto.onPickFromGallery();

                dlg.dismiss();
            }

        });
        camTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent folder is created first so the camera has somewhere to write the
                // capture at imageUri, which is then cropped.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);

                enableCompress(takePhoto);
                configureTakePhoto(takePhoto);
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());

                dlg.dismiss();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("取消");
                dlg.dismiss();
            }
        });
        // 获取Dialog所在的窗体
        Window dialogWindow = dlg.getWindow();
        //获得窗体的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // 新位置Y坐标
        lp.y = -1000;
        // 设置Dialog从窗体底部弹出
        lp.gravity = Gravity.BOTTOM;
        // The changed attributes take effect only once passed back to the dialog here.
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        // 将布局设置给Dialog
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    /**
     * Turns off the library's own gallery and its image correction before a pick starts.
     */
    private void configureTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //设置自带相册
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void enableCompress(TakePhoto takePhoto) {
        CompressConfig config;

        // Limits the compressed image to 200 * 1024 = 204800 bytes and 800 pixels, and keeps the
        // raw original alongside it.
        config = new CompressConfig.Builder()
                .setMaxSize(200 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();

        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();

        // Crops to a square of 800 by 800 pixels, matching the 800-pixel compression limit;
        // setWithOwnCrop(false) turns off the library's own cropper.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void onBefore(Request request, int requestCode) {}

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后重试");

        // Safe on the direct path too, where no dialog was shown, since dismissProgressDialog does
        // nothing without one.
        dismissProgressDialog();
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {}

    @Override
    public void onSuccess(String response, int requestCode) {
        JSONObject json;

        switch (requestCode){
            case 1031:
                try {
                    //取消网络等待动画
                    dismissProgressDialog();

                    json = new JSONObject(response);
                    // optString returns an empty string for a missing status, so such a reply
                    // takes the else branch.
                    if(json.optString("status").equals(AppConfig.SUCCESS_CODE)){
                        ToastUtil.showToast("回复成功");

                        // The screen closes only on success; otherwise the text and photo stay so
                        // the user can try again.
                        finish();
                    }else {
                        ToastUtil.showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后重试");
                }
                break;
            default:
                break;
        }
    }

    /***
     *
     * 加载进入中的Dialog 显示
     */
    public void showProgressDialog() {
        // A dialog is created only when none is held, so repeated calls do not stack dialogs; it
        // is not cancelable, so only dismissProgressDialog closes it.
        if (progressDialog == null
                && progressDialog == null) {

            progressDialog = new Dialog(this, R.style.ProcessThemeDialog1);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.process_dialog, null);
            progressDialog.setContentView(dialogView);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     *
     * 取消等待中的 Dialog
     */
    public void dismissProgressDialog() {
        // The reference is cleared only after a showing dialog is dismissed.
        if (!CommonUtils.isEmptyOrNullString(progressDialog)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Makes the status bar translucent on KitKat and later, then paints a tint view behind it with
     * the given color resource.
     */
    public void setStatusBarColor(int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
