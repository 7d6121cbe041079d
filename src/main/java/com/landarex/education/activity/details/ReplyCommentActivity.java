/*
 * Lets a signed-in user reply to a topic with text, a one-to-five star rating and an optional
 * photo, then posts the reply to the server. The launching Intent supplies the topic id and the
 * screen title. The typed text, star level and chosen photo stay in fields until submit. Without a
 * photo, submit sends one comment request. With a photo, it first uploads the file and then sends
 * the comment with the image URL the server returns. Both routes use request code 1031 and end in
 * onSuccess or onError, which close the progress dialog; on a success status the screen returns
 * result code 1001 and finishes.
 */
package com.landarex.education.activity.details;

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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UploadImage;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;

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
 * @description 回复主题
 */
public class ReplyCommentActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback{

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.et_publish_content)
    EditText et_publish_content;
    @BindView(R.id.publish_choose_pic)
    ImageView publish_choose_pic;
    @BindView(R.id.rl_choose_pic)
    RelativeLayout rl_choose_pic;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    //拍照或者本地相册获取图片
    TakePhoto takePhoto;
    //星级参数,默认是5
    private int starLevel = 5;
    //选择的回复主图片
    private File selectedImage;
    //上传结果
    private UploadImage uploadResult;
    //请求参数
    private HashMap<Object, Object> requestParams;
    //回复的内容
    private String commentContent;
    //回复主题ID
    private String topicId;
    //进度弹框
    private Dialog progressDialog;
    //请求回调
    private NetworkRequestHelper.ResponseCallback requestCallback;
    /**
     * The layout must be set before initViews, because ButterKnife.bind there looks up the bound
     * views in it; initListeners runs after binding because it attaches a watcher to
     * et_publish_content.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        this.setContentView( R.layout.activity_reply_comment);
        StatusBarUtils.setStatusBarMode( this, StatusBarUtils.getStatusBarMode( this));
        initViews();
        initListeners();
    }

    private void initViews(){
        // Binding comes first so every @BindView field, including tv_home_page_ceter_option used
        // below, is non-null before it is touched.
        ButterKnife.bind(this);
        setStatusBarColor( R.color.transparent);
        BaseAplication.getInstance().setCurrentActivity( this);
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        tv_home_page_ceter_option.setText( getIntent().getStringExtra("title"));
        // If the Intent carries no "id" extra, topicId stays null and goes into the comment
        // request as null.
        topicId = getIntent().getStringExtra("id");
        // Kept in a field so the anonymous OkHttp Callback in click can pass the activity as the
        // response callback, since inside that Callback "this" means the Callback itself.
        requestCallback = this;
    }

    private void initListeners(){
        // Fetched once here; the action sheet's listeners configure and start this same instance,
        // and TakePhotoActivity reports its results back through takeSuccess, takeFail and
        // takeCancel.
        takePhoto = getTakePhoto();
        et_publish_content.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit and trimmed, so surrounding spaces are never sent;
                // until the user types anything, commentContent stays null.
                commentContent = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option,R.id.submit_btn,R.id.publish_choose_pic,R.id.rl_choose_pic,R.id.star1
    ,R.id.star2,R.id.star3,R.id.star4,R.id.star5})
    public void click( View view){
        switch ( view.getId()) {
            case R.id.tv_home_page_left_option://取消
                this.finish();
                break;
            case R.id.publish_choose_pic://添加图片
            case R.id.rl_choose_pic:
                showActionSheet( this);
                break;
            case R.id.star1:
                updateStarViews( 1);
                break;
            case R.id.star2:
                updateStarViews( 2);
                break;
            case R.id.star3:
                updateStarViews( 3);
                break;
            case R.id.star4:
                updateStarViews( 4);
                break;
            case R.id.star5:
                updateStarViews( 5);
                break;
            case R.id.submit_btn:
                // A missing user id sends the user to login and leaves the draft untouched; the
                // activity is not finished, so the text, stars and photo are still there
                // afterwards.
                if( CommonUtils.isEmptyOrNullString( UserInfo.getInstance().getUserId())){
                    startActivity( new Intent( ReplyCommentActivity.this,LoginActivity.class));
                }else {
                    if( CommonUtils.isEmptyOrNullString( commentContent)){
                        ToastUtil.showToast("内容不能为空");
                    }else if( CommonUtils.isEmptyOrNullString(selectedImage)){//上传文字
                        requestParams = new HashMap<>();
                        requestParams.put("content",commentContent);
                        requestParams.put("topicId",topicId);
                        // The rating travels as a string, e.g. after tapping star3 the map holds
                        // "starLevel" -> "3"; with no tap it is the default "5".
                        requestParams.put("starLevel",String.valueOf( starLevel));
                        requestParams.put("url", AppConfig.API_BASE_URL + "/topic/comment/add");
                        // Request code 1031 is what onSuccess switches on; the photo route below
                        // reuses it so both routes share one result handler.
                        NetworkRequestHelper.request( requestParams, 1031, ReplyCommentActivity.this);
                    }else {//文字图片都上传
                        // It stays up until upload failure, a non-success upload status, or the
                        // end of the comment request in onSuccess or onError.
                        showProgressDialog();
                        requestParams = new HashMap<>();
                        requestParams.put("url",AppConfig.API_BASE_URL + "/image/upload");
                        // Uploads selectedImage under the multipart field name "file" to the image
                        // endpoint; only when this succeeds is the comment itself sent.
                        FileUploader.uploadFile(requestParams, "file", selectedImage, "5", new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                ToastUtil.showToast("照片上传失败,请稍后再试");
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    // The body can be read only once, so it is parsed straight
                                    // into UploadImage; malformed JSON leaves uploadResult null
                                    // and falls to the failure branch below.
                                    uploadResult = new com.google.gson.Gson().fromJson(response.body().string(), UploadImage.class);
                                } catch ( com.google.gson.JsonParseException e) {
                                    uploadResult = null;
                                }
                                // Each link is checked for null before comparing the status, so an
                                // empty or unexpected response shows a toast instead of throwing.
                                if( uploadResult != null && uploadResult.getStatus() != null && uploadResult.getStatus().equals( AppConfig.SUCCESS_CODE)){
                                    requestParams = new HashMap<>();
                                    requestParams.put("content",commentContent);
                                    requestParams.put("topicId",topicId);
                                    requestParams.put("starLevel",String.valueOf(starLevel));
                                    // The server-side URL of the uploaded image is what links the
                                    // photo to the comment; the local file path is never sent.
                                    requestParams.put("picUrl",uploadResult.getData().getImageUrl());
                                    requestParams.put("url", AppConfig.API_BASE_URL + "/topic/comment/add");
                                    // The progress dialog is still showing here and is closed only
                                    // by onSuccess or onError for this request.
                                    NetworkRequestHelper.requestSilently(requestParams, 1031, requestCallback);
                                }else {
                                    // Prefers the server's own message; when parsing failed, the
                                    // generic upload-failure text is shown instead.
                                    ToastUtil.showToast(uploadResult != null ? uploadResult.getMessage() : "照片上传失败,请稍后再试");
                                    dismissProgressDialog();
                                }
                            }
                        });
                    }
                }

                break;
            default:
                break;
        }
    }

    //取消选择
    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.showToast("取消操作");
    }

    //照片获取失败
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.showToast("照片获取失败,请重试");
    }

    //照片获取成功
    @Override
    public void takeSuccess( TResult result) {
        super.takeSuccess( result);
        rl_choose_pic.setVisibility( View.GONE);//隐藏添加背景
        // Both the stored file and the preview use the compressed path from enableCompress; a
        // non-null selectedImage switches submit to the upload route, and a later pick replaces
        // it.
        selectedImage = new File( result.getImage().getCompressPath());//照片文件
        publish_choose_pic.setVisibility( View.VISIBLE);
        Glide.with( this).load( result.getImage().getCompressPath()).into( publish_choose_pic);
    }

    /**
     * 拍照选择框
     */
    public Dialog showActionSheet( Context context){
        // Builds a bottom sheet with gallery, camera and cancel choices; each choice dismisses the
        // sheet after acting, and a touch outside also closes it.
        final Dialog dialog = new Dialog( context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout lay = (LinearLayout) inflater.inflate( R.layout.view_action_sheet, null);
        // A minimum width far wider than any screen makes the sheet stretch to the full width the
        // dialog window allows.
        lay.setMinimumWidth( 10000);

        TextView picTextView = (TextView) lay.findViewById( R.id.picTextView);
        TextView camTextView = (TextView) lay.findViewById( R.id.camTextView);
        TextView cancelTextView = (TextView) lay.findViewById( R.id.cancelTextView);
        picTextView.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v) {
                // A timestamp in milliseconds names the file, so each pick gets a fresh path under
                // /temp/ on external storage, and the parent folder is created if it is absent.
                File file = new File( Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if( !file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile( file);
                // Compression and options must be set on takePhoto before the pick starts, because
                // they govern the result delivered to takeSuccess.
                enableCompress( takePhoto);
                setupTakePhoto( takePhoto);
                takePhoto.onPickFromGallery();
                dialog.dismiss();
            }
        });

        camTextView.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v) {
                File file = new File( Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if( !file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile( file);
                enableCompress( takePhoto);
                setupTakePhoto( takePhoto);
                // The camera writes to imageUri, and the photo is then cropped to the 800 by 800
                // output from createCropOptions before compression.
                takePhoto.onPickFromCaptureWithCrop( imageUri, createCropOptions());
                dialog.dismiss();
            }
        });

        cancelTextView.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v) {
                ToastUtil.showToast("取消");
                dialog.dismiss();
            }
        });

        Window wdw = dialog.getWindow();
        WindowManager.LayoutParams lp = wdw.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // Gravity.BOTTOM pins the sheet to the bottom edge, and x = 0 keeps it horizontally at the
        // start.
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged( lp);
        dialog.setCanceledOnTouchOutside( true);
        dialog.setContentView( lay);
        dialog.show();

        return dialog;
    }

    /**
     * 设置相关参数
     */
    private void setupTakePhoto( TakePhoto takePhoto){
        // Uses the system gallery rather than the library's own and turns off image correction.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //是否使用自定义的相册，ok？
        builder.setWithOwnGallery( false);
        //去掉可以旋转裁剪图片
        builder.setCorrectImage( false);
        TakePhotoOptions mTakePhotoOptions = builder.create();

        takePhoto.setTakePhotoOptions( mTakePhotoOptions);
    }

    /**
     * 照片压缩
     */
    private void enableCompress( TakePhoto mTakePhoto){
        // Compressed images target at most 200*1024 = 204800 bytes and 800 pixels;
        // enableReserveRaw(true) keeps the raw file alongside the compressed one.
        CompressConfig config = new CompressConfig.Builder().setMaxSize( 200*1024)
                .setMaxPixel( 800)
                .enableReserveRaw( true)
                .create();
        mTakePhoto.onEnableCompress( config, false);
    }

    /**
     * 创建照片裁剪参数，是否使用自带的裁剪Activity
     */
    private CropOptions createCropOptions(){
        CropOptions.Builder builder = new CropOptions.Builder();
        // The crop always outputs 800 by 800 pixels, whatever the captured size.
        builder.setOutputX( 800).setOutputY(800);
        //不使用自带的裁剪Activity，去掉可以使用自定义的裁剪方法
        builder.setWithOwnCrop( false);
        CropOptions mCropOptions =builder.create();
        return mCropOptions;
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onError( Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后重试");
        dismissProgressDialog();
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onSuccess( String res, int requestCode) {
        switch (requestCode){
            case 1031://添加回复接口
                try {
                    // Closing the dialog before parsing means a JSONException below cannot leave
                    // the non-cancelable dialog on screen.
                    dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject( res);
                    // optString returns an empty string when "status" is absent, so a reply
                    // without it counts as failure and shows the message field.
                    if( jsonObject.optString("status").equals( AppConfig.SUCCESS_CODE)){
                        ToastUtil.showToast("评论成功");
                        // Result code 1001 tells the launching screen a comment was added; on
                        // failure the activity stays open so the user can retry.
                        setResult( 1001);
                        finish();
                    }else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch ( JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBefore( Request response, int requestCode) {

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * 显示加载框
     */
    public void showProgressDialog(){
        // A dialog is created only when none exists, so repeated calls never stack a second
        // dialog.
        if( progressDialog == null && progressDialog == null) {
            progressDialog = new Dialog( this, R.style.ProcessThemeDialog1);
            View progressView = LayoutInflater.from( this).inflate( R.layout.process_dialog, null);
            progressDialog.setContentView( progressView);
            // Not cancelable, so the back key cannot hide it while a request is running; only
            // dismissProgressDialog closes it.
            progressDialog.setCancelable( false);
            progressDialog.show();
        }
    }

    /**
     * 关闭进度加载框
     */
    public void dismissProgressDialog(){
        if( !CommonUtils.isEmptyOrNullString( progressDialog) && progressDialog.isShowing()){
            progressDialog.dismiss();
            // Clearing the reference lets the next showProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor( int color){
        // A translucent status bar lets the tint view from SystemBarTintManager show through; on
        // older versions only the tint is set up.
        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            this.setTranslucentStatus( true);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager( this);
        tintManager.setStatusBarTintEnabled( true);
        tintManager.setStatusBarTintResource( color);    //设置状态栏颜色
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus( boolean on) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if( on) {
            // Sets only the translucent-status bit and leaves every other window flag as it was.
            winParams.flags |= bits;
        }else {
            // Clears that one bit by AND-ing with its complement.
            winParams.flags &= ~bits;
        }
        win.setAttributes( winParams);
    }

    /**
     * 星级布局
     */
    private void updateStarViews( int level){
        // Stores the rating sent on submit, then shows star1 on the first level icons and star2 on
        // the rest, e.g. level 3 gives three star1 icons and two star2 icons; a level outside 1 to
        // 5 changes starLevel but no icon.
        starLevel = level;
        switch ( level){
            case 1:
                star1.setBackgroundResource( R.drawable.star1);
                star2.setBackgroundResource( R.drawable.star2);
                star3.setBackgroundResource( R.drawable.star2);
                star4.setBackgroundResource( R.drawable.star2);
                star5.setBackgroundResource( R.drawable.star2);
                break;
            case 2:
                star1.setBackgroundResource( R.drawable.star1);
                star2.setBackgroundResource( R.drawable.star1);
                star3.setBackgroundResource( R.drawable.star2);
                star4.setBackgroundResource( R.drawable.star2);
                star5.setBackgroundResource( R.drawable.star2);
                break;
            case 3:
                star1.setBackgroundResource( R.drawable.star1);
                star2.setBackgroundResource( R.drawable.star1);
                star3.setBackgroundResource( R.drawable.star1);
                star4.setBackgroundResource( R.drawable.star2);
                star5.setBackgroundResource( R.drawable.star2);
                break;
            case 4:
                star1.setBackgroundResource( R.drawable.star1);
                star2.setBackgroundResource( R.drawable.star1);
                star3.setBackgroundResource( R.drawable.star1);
                star4.setBackgroundResource( R.drawable.star1);
                star5.setBackgroundResource( R.drawable.star2);
                break;
            case 5:
                star1.setBackgroundResource( R.drawable.star1);
                star2.setBackgroundResource( R.drawable.star1);
                star3.setBackgroundResource( R.drawable.star1);
                star4.setBackgroundResource( R.drawable.star1);
                star5.setBackgroundResource( R.drawable.star1);
                break;
        }
    }
}
