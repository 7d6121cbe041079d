/*
 * Lets the user pick or shoot a photo, uploads it, and then asks the server to save it as a poster
 * for a category and an optional partner before opening GeneratePosterActivity. onCreate binds the
 * views and requests the partner list for the current category, and the type spinner requests it
 * again on every change. Replies arrive in onSuccess, keyed by request code: 1004 for partners and
 * 1071 for saving. A picked image goes from takeSuccess to uploadImage, whose callback stores the
 * parsed UploadImage and posts to imageHandler so Glide shows it. The fields params, classifyType,
 * selectedPartnerId and uploadImage carry state between these steps.
 */
package com.landarex.education.activity.spread;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.HomeEnglish;
import com.landarex.education.model.ImageDetails;
import com.landarex.education.model.PosterImageUrl;
import com.landarex.education.model.ShareImage;
import com.landarex.education.model.UploadImage;
import com.landarex.education.utils.KeyboardAssist;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.FileUploader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：上传图片制作海报
 */
public class MakePosterActivity extends TakePhotoActivity implements NetworkRequestHelper.ResponseCallback{
    /**
     * Category sent as partnerType and as classify. "-1" stands for the first spinner entry; any
     * other entry sends its spinner position as a string, so position 3 gives "3".
     */
    private String classifyType= "-1";
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    /**
     * Obtained from TakePhotoActivity in initViews and used by the action sheet to launch gallery
     * or camera.
     */
    TakePhoto takePhoto;
    @BindView(R.id.img_poster)
    ImageView img_poster;
    /**
     * Compressed local file from the last successful take; the generate button checks that it is
     * set.
     */
    private File imageFile;
    /**
     * Parsed upload reply. takeSuccess resets it to null so a pending upload never leaves the
     * previous image's URL in place for generate.
     */
    private UploadImage uploadImage;
    private ImageDetails imageDetails;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private HomeEnglish partnerResponse;
    /**
     * partnerNames and partnerIds run in parallel, but partnerNames starts with an extra "全部", so
     * partner i sits at name index i + 1.
     */
    List<String> partnerNames;
    List<String> typeNames;
    List<String> partnerIds;
    private ShareImage shareImage;
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;
    @BindView(R.id.spinner_from)
    MaterialSpinner spinner_from;
    /**
     * Partner chosen in spinner_from. Empty means none, and then the save request leaves out
     * partnerId.
     */
    private String selectedPartnerId;
    /**
     * Shared request map; each request builds a fresh one before sending.
     */
    private HashMap<Object, Object> params;
    private PosterImageUrl posterImageUrl;
    private static final int REQUEST_CODE_PRIMARY = 10;
    private static final int REQUEST_CODE_SECONDARY = 11;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_poster);
        StatusBarUtils.setStatusBarMode(this, StatusBarUtils.getStatusBarMode(this));
        // Views and lists must exist before loadPartners, because its reply fills partnerNames and
        // spinner_from.
        initViews();
        loadPartners(classifyType);
    }

    private void initViews()
    {
        // Binding comes first so the annotated view fields are non-null for the setup below.
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        //设置状态栏颜色
        setStatusBarColor(R.color.transparent);
        tv_home_page_ceter_option.setText("海报推广");
        callback = this;
        // The translucent navigation flag is only added on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        KeyboardAssist.assistActivity(findViewById(android.R.id.content));
        callback = this;
        takePhoto = getTakePhoto();
        partnerNames = new ArrayList<>();
        partnerIds = new ArrayList<>();
        typeNames = new ArrayList<>();
        // Order matters: each label's position becomes the classify value sent, and "全部" at 0 maps
        // to "-1".
        typeNames.add("全部");
        typeNames.add("少儿外语");
        typeNames.add("中小学");
        typeNames.add("出国留学");
        typeNames.add("资格考试");
        typeNames.add("托福雅思");
        spinner_type.setItems(typeNames);
        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                if (position == 0) {
                    classifyType = "-1";
                }
                else {
                    classifyType = String.valueOf(position);
                }
                // Every category change reloads the partners, which in onSuccess also clears the
                // chosen partner.
                loadPartners(classifyType);
            }
        });
        spinner_from.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                if (position == 0) {
                    selectedPartnerId = "";
                }
                else{
                    // Offset by one for the leading "全部"; position 2 selects partnerIds index 1.
                    selectedPartnerId = partnerIds.get(position - 1);
                }
            }
        });
    }
    @OnClick({ R.id.tv_home_page_left_option,R.id.btn_add,R.id.btn_generate})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.btn_add:
                showActionSheet(this);
                break;
            case R.id.btn_generate:
                // Two checks guard the save. A file must be chosen, and its upload must have
                // returned a URL. The second check also fails while an upload is still running,
                // because takeSuccess cleared uploadImage.
                if(CommonUtils.isEmptyOrNullString(imageFile)){
                    ToastUtil.showToast("请选择一张图片");
                    return;
                }
                if(uploadImage == null || uploadImage.getData() == null
                        || CommonUtils.isEmptyOrNullString(uploadImage.getData().getImageUrl())){
                    ToastUtil.showToast("图片上传失败,请重新选择图片");
                    return;
                }
                params = new HashMap<>();
                params.put("imageUrl", uploadImage.getData().getImageUrl());
                if (!CommonUtils.isEmptyOrNullString(selectedPartnerId)) {
                    params.put("partnerId", selectedPartnerId);
                }
                // The endpoint travels inside params under "url", as in every request here.
                params.put("url", AppConfig.API_BASE_URL + "/image/save");
                params.put("classify", classifyType);
                // Request code 1071 sends the reply to the save branch of onSuccess.
                NetworkRequestHelper.request(params,1071,this);
                break;
        }
    }
    /**
     * Requests the partners of one category with isNeedWithUserKey set to "no"; the reply is
     * handled under code 1004.
     */
    private void loadPartners(final String classify) {
        params = new HashMap<>();
        params.put("partnerType",classify);
        params.put("isNeedWithUserKey","no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params,1004,this);
    }

    NetworkRequestHelper.ResponseCallback callback;

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Both request codes share this handler, so a failure only shows a toast and leaves lists
        // and selection as they were.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("-------------------------海报="+requestCode + result);
        switch (requestCode) {
            case 1004:
                // On success the partner lists are rebuilt from scratch and the selection is
                // cleared, since old ids may not belong to the new category.
                partnerResponse = new Gson().fromJson(result, HomeEnglish.class);
                if (partnerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    partnerNames.clear();
                    partnerIds.clear();
                    selectedPartnerId = "";
                    // Restores the leading entry that the index offset in spinner_from's listener
                    // relies on.
                    partnerNames.add("全部");
                    // With an empty or missing list the spinner shows only "全部".
                    if (!CommonUtils.isEmptyOrNullString(partnerResponse.getData().getList())) {
                        for (int i = 0; i < partnerResponse.getData().getList().size(); i++) {
                            partnerNames.add(partnerResponse.getData().getList().get(i).getPartnerName());
                            partnerIds.add(partnerResponse.getData().getList().get(i).getPartnerId());
                        }
                    }
                    spinner_from.setItems(partnerNames);
                    // Index 0 matches the empty selectedPartnerId set above.
                    spinner_from.setSelectedIndex(0);
                }
                break;
            case 1071:
                // A successful save opens GeneratePosterActivity with the saved id and type "3";
                // any other status shows the server message.
                shareImage = new Gson().fromJson(result, ShareImage.class);
                if (shareImage.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    Intent intent = new Intent(this, GeneratePosterActivity.class);
                    intent.putExtra("id",shareImage.getData().getId());
                    intent.putExtra("type","3");
                    startActivity(intent);
                } else{
                    ToastUtil.showToast(shareImage.getMessage());
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    @Override
    public void onBefore(Request request, int requestCode) {

    }

    /**
     * The upload callback may run off the UI thread. This handler, created with the activity,
     * loads the uploaded URL into img_poster on its own thread and skips the load once the
     * activity is destroyed.
     */
    public Handler imageHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestroyed())
                Glide.with(MakePosterActivity.this).load(uploadImage.getData().getImageUrl())
                        .placeholder(R.drawable.banner)
                        .into(img_poster);
        }
    };
    /**
     * Uploads the file under the multipart field name "file".
     */
    private void uploadImage(File imageFile) {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/image/upload");
        FileUploader.uploadFile(params, "file", imageFile, "0", new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                ToastUtil.showToast("图片上传失败,请稍后再试");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not valid JSON leaves uploadImage null, and the generic
                    // failure message is shown.
                    uploadImage = new Gson().fromJson(response.body().string(), UploadImage.class);
                } catch (JsonParseException e) {
                    uploadImage = null;
                }
                // The constant is compared first, so a null status counts as failure instead of
                // throwing.
                if (uploadImage != null && AppConfig.SUCCESS_CODE.equals(uploadImage.getStatus())) {
                        imageHandler.sendEmptyMessage(0);
                } else {
                    ToastUtil.showToast(uploadImage != null ? uploadImage.getMessage() : "图片上传失败,请稍后再试");
                }
            }
        });
    }

    @Override public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
       ToastUtil.showToast("照片获取失败,请重试");
    }

    @Override public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is filled because enableCompression runs before every pick.
        imageFile = new File(result.getImage().getCompressPath());
        // Clears the previous upload so generate waits for this image's URL.
        uploadImage = null;
        uploadImage(imageFile);
    }
    /**
     * 图片上传方式Dialog
     */
    public Dialog showActionSheet(final Context context) {
        // Builds the bottom sheet with gallery, camera and cancel choices. Gallery and camera
        // apply the compression and option settings before launching, and every choice dismisses
        // the dialog.
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_action_sheet, null);

        // A minimum width far beyond any screen makes the layout fill the dialog's width.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView picTextView = (TextView) layout.findViewById(R.id.picTextView);
        TextView camTextView = (TextView) layout.findViewById(R.id.camTextView);
        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancelTextView);
        //相册选取
        picTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按下相册选取键后
                File file=new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // Creates the temp directory on external storage when it is missing.
                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                enableCompression(takePhoto);
                configureTakePhotoOptions(takePhoto);
                takePhoto.onPickFromGallery();
                dlg.dismiss();
            }
        });
        //手机拍照
        camTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file=new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                enableCompression(takePhoto);
                configureTakePhotoOptions(takePhoto);
                // The camera writes to the timestamped temp file and then crops to 800x800.
                takePhoto.onPickFromCaptureWithCrop(imageUri,createCropOptions()); //with Crop
                dlg.dismiss();
            }
        });
        //最下边取消键
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // BOTTOM gravity anchors the sheet to the screen's lower edge, and the changed attributes
        // are applied before the content is set.
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        //设置点击外围解散
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        //加载ActionSheet
        dlg.show();
        return dlg;
    }
    /**
     * 配置TakePhoto的选项
     *
     */
    private void configureTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery and turns off image rotation correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * 启用压缩功能
     */
    private void enableCompression(TakePhoto takePhoto) {
        // Limits the output to 100*1024 bytes and 800 pixels and keeps the raw file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100*1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }
    /**
     * 创建剪切的参数
     */
    private CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The crop produces an 800x800 output through the system crop tool, not the library's own.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }
    /**
     * 设置状态栏背景状态
     *
     * @param color 状态栏颜色值
     */
    public void setStatusBarColor(int color) {
        // The status bar is made translucent on KitKat and later, and then a tint view is colored
        // with the given color resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);//使用颜色管理
        mTintManager.setStatusBarTintResource(color);//设置背景颜色
    }
    /**
     * 是否设置状态栏透明
     *
     * @param on 是否透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
