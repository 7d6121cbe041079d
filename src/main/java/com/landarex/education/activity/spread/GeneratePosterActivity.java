/*
 * Shows one invitation poster fetched by id and lets the user share it or save it to the gallery.
 * loadPoster sends the intent's "id" and "type" to the poster endpoint, and onSuccess parses the
 * reply into posterData and loads its picUrl into img_poster. The share button and the share
 * board's custom save button both go through requestStoragePermission. That method either acts at
 * once or asks for storage access, and onPermissionsGranted then finishes the action chosen by the
 * request code. posterData is the shared state: the board's platform branch shares its picUrl and
 * refuses to share while it is unset.
 */
package com.landarex.education.activity.spread;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.PosterImageUrl;
import com.landarex.education.utils.ImageSaver;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ScreenshotUtil;
import com.landarex.education.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 海报选择详情
 */
public class GeneratePosterActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.img_poster)
    ImageView img_poster;//海报图片
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private String posterId;
    NetworkRequestHelper.ResponseCallback callback;
    /**
     * Request map built in loadPoster; the endpoint address travels in the same map under "url",
     * next to the query keys.
     */
    private HashMap<Object, Object> params;
    private PosterImageUrl posterData;//海报分享的数据bean


    //定义分享面板的监听
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // This keyword matches the custom button added in openShareBoard; saving needs only
            // storage access, so it goes back through requestStoragePermission with permType 0 and
            // ends in saveToGallery.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                requestStoragePermission(0);
            } else {//友盟分享
                // The board can be opened before the 1071 reply arrives, or after the request
                // failed, so posterData or its data may still be null; sharing then stops with a
                // toast.
                if (posterData == null || posterData.getData() == null) {
                    ToastUtil.showToast("海报尚未加载完成");
                    return;
                }
                // The platform receives the remote picUrl, not a capture of the screen, so what
                // gets shared is the server image itself.
                UMImage image = new UMImage(GeneratePosterActivity.this, posterData.getData().getPicUrl());//网络图片
                new ShareAction(GeneratePosterActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .share();
            }
        }
    };
    //友盟分享的监听
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // These toasts report the outcome of the ShareAction started in shareBoardListener.
            Toast.makeText(com.landarex.education.activity.spread.GeneratePosterActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(com.landarex.education.activity.spread.GeneratePosterActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(com.landarex.education.activity.spread.GeneratePosterActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before loadPoster, because ButterKnife.bind there looks up the
        // required views in it and fails if they are absent.
        setContentView(R.layout.activity_gemerate_poster);

        loadPoster();

    }

    private void loadPoster() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("海报推广");

        callback = this;
        // ImageSeleterActivity supplies "id" (the chosen template's id) and "type" "2"; both go
        // into the request unchanged, and an absent extra gives null.
        posterId = getIntent().getStringExtra("id");
        params = new HashMap<>();
        params.put("type", getIntent().getStringExtra("type"));
        params.put("imageId", posterId);
        params.put("url", AppConfig.API_BASE_URL + "/qrcImage/get");
        // Request code 1071 is echoed back to onSuccess, which handles only that code.
        NetworkRequestHelper.request(params, 1071, this);


    }

    @OnClick({R.id.tv_home_page_left_option, R.id.share_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.share_btn:
                // Sharing first needs storage access; permType 1 leads to openShareBoard once
                // access is granted.
                requestStoragePermission(1);
                break;
        }

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // No retry is made; if this was the first load, posterData stays null and the share board
        // refuses to share.
        ToastUtil.showToast("网络连接失败,请稍后再试");


    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("-------------------------海报=" + requestCode + result);
        switch (requestCode) {
            case 1071:
                // posterData is assigned before the status check, so the share branch reads
                // whatever this reply held, whether or not the status was success.
                posterData = new Gson().fromJson(result, PosterImageUrl.class);
                if (posterData.getStatus().equals(AppConfig.SUCCESS_CODE)) {

                    // Glide rejects loads started for a destroyed activity, and this reply can
                    // arrive after the user has left the screen.
                    if (!isDestroyed())
                        Glide.with(this)
                                .load(posterData.getData().getPicUrl())
                                .placeholder(R.drawable.banner)
                                .into(img_poster);

                } else {
                    ToastUtil.showToast(posterData.getMessage());
                }
                break;

        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {
    }

    /**
     * Request codes for the two permission flows; onPermissionsGranted uses them to tell saving
     * (10) apart from opening the share board (11).
     */
    private static final int REQUEST_SAVE_PERMISSION = 10;
    private static final int REQUEST_SD_PERMISSION = 11;

    /**
     * 请求文件读写权限
     * <p>
     * permType : 0为保存到本地，1为分享
     */
    private void requestStoragePermission(int permType) {
        // Below API 23, storage permissions are granted at install time, so the else branch runs
        // the action directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6.0 需要动态获取权限
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (permType == 0) {
                    saveToGallery();
                } else {
                    openShareBoard();
                }
            } else {
                // The request code records which action to resume, because the grant arrives later
                // in onPermissionsGranted.
                if (permType == 0) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_SAVE_PERMISSION, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_SD_PERMISSION, perms);
                }
            }

        } else {
            if (permType == 0) {
                saveToGallery();
            } else {
                openShareBoard();
            }
        }
    }

    private void saveToGallery() {

        // The whole ScrollView is captured, not only img_poster, so the saved picture matches what
        // the screen lays out.
        ImageSaver.saveBitmapToGallery(this, ScreenshotUtil.captureScrollView(this, scrollView));
        ToastUtil.showToast("保存图片成功");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the raw arrays into onPermissionsGranted or onPermissionsDenied
        // calls that carry the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果版本在6.0以下，则不会执行该方法
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any other request code is ignored.
        if (requestCode == REQUEST_SAVE_PERMISSION) {
            saveToGallery();
        } else if (requestCode == REQUEST_SD_PERMISSION) {
            openShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial shows nothing, and
        // the next tap on share or save asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限")
                    .build()
                    .show();
        }
    }

    private void openShareBoard() {
        // Shows the WEIXIN and WEIXIN_CIRCLE platforms plus one custom button; shareBoardListener
        // compares that button's keyword to choose the save path.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }
}
