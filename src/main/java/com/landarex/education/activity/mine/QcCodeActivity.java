/*
 * Shows a QR code for a link built by UrlBuilder and lets the user share it, copy the link, or
 * save the code as an image. The share button and the board's save button both go through
 * requestStoragePermission. On Android 6.0 and later it checks the storage permissions and either
 * acts at once or asks with a request code. The grant returns via onRequestPermissionsResult and
 * EasyPermissions to onPermissionsGranted, which runs the waiting action. Share outcomes appear as
 * toasts from umShareListener, and network responses arrive through the ResponseCallback methods.
 */
package com.landarex.education.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.QrCodeUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.UrlBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 二维码分享界面
 */
public class QcCodeActivity extends BaseActivity implements
        NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.img_qc_code)
    ImageView img_qc_code;
    /**
     * The request code records which action waits on the permission answer: 10 resumes saving, 11
     * resumes opening the share board.
     */
    private static final int REQUEST_CODE_SAVE_IMAGE = 10;
    private static final int REQUEST_CODE_SHARE_IMAGE = 11;
    /**
     * The older android.text clipboard service, used only by the board's copy-link button.
     */
    private ClipboardManager clipboardManager;
    /**
     * Set only when the user is logged in at creation; otherwise it stays null.
     */
    private Bitmap qrBitmap;
    private HashMap<Object, Object> paramsMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc_code);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        adjustTitleHeight(ll_more_message_notice_title);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        tv_home_page_ceter_option.setText(" 二维码分享");
        // When not logged in, the login screen opens on top and this screen stays behind without a
        // QR image.
        if (UserInfo.getInstance().isLogin()) {
            // The QR encodes the same link that the copy and web-share paths use.
            qrBitmap = QrCodeUtils.createQrBitmap(UrlBuilder.curriculaVariableUrl());
            img_qc_code.setImageBitmap(qrBitmap);
        } else {
            startActivity(new Intent(QcCodeActivity.this, LoginActivity.class));
        }

    }

    @OnClick({R.id.tv_home_page_left_option, R.id.share_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.share_btn:
                // Tests the stored user id rather than isLogin: a null or empty id sends the user
                // to login, otherwise type 1 leads to the share board.
                if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    requestStoragePermission(1);
                } else {
                    startActivity(new Intent(QcCodeActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
        }
    }


    /**
     * 显示自定义分享面板
     */
    private void showShareBoard() {
        // Four platform targets plus two custom buttons; shareBoardListener tells the custom
        // buttons apart by their keyword strings.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    /**
     * Reports the final outcome of a platform share only as a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(QcCodeActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(QcCodeActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(QcCodeActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    //自定义面板的点击监听
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Any click whose keyword matches neither custom button is treated as a platform, and
            // the link is shared as a web page to share_media.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // Type 0 routes saving through the same permission check as sharing.
                requestStoragePermission(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                // Copies the link text, not the image.
                clipboardManager.setText(UrlBuilder.curriculaVariableUrl());
                ToastUtil.showToast("已复制");
            } else {
                UMImage thumb = new UMImage(QcCodeActivity.this, R.drawable.logo);
                UMWeb web = new UMWeb(UrlBuilder.curriculaVariableUrl());
                web.setTitle("远大前程，尽在教育之家");//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription("知识改变命运，学习创造前程，这里有丰富的教育产品供您选择");//描述
                new ShareAction(QcCodeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    /**
     * type 0 保存二维码  1 分享二维码
     */
    private void requestStoragePermission(int type) {
        // Runtime permissions exist only from API 23; on older devices the else branch runs the
        // action directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(QcCodeActivity.this, perms)) {
                if (type == 0) {
                    ImageSaver.saveQrCodeWithLogo(QcCodeActivity.this, UrlBuilder.curriculaVariableUrl());
                } else {
                    showShareBoard();
                }
            } else {
                // The rationale text differs per action, and the request code lets the grant
                // callback resume the right one.
                if (type == 0) {
                    // Ask for both permissions
                    EasyPermissions.requestPermissions(QcCodeActivity.this, "保存图片需要读取SD卡的权限",
                            REQUEST_CODE_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(QcCodeActivity.this, "教育之家需要读取SD卡的权限",
                            REQUEST_CODE_SHARE_IMAGE, perms);
                }
            }
        } else {
            if (type == 0) {
                ImageSaver.saveQrCodeWithLogo(QcCodeActivity.this, UrlBuilder.curriculaVariableUrl());
            } else {
                showShareBoard();
            }
        }

    }

    @Override
    public void onSuccess(String response, int what) {
        System.out.println("-----------------------response==" + response);
        JSONObject jsonObject = null;
        // Only responses tagged 1041 are parsed; any other tag is ignored. A success status does
        // nothing, and any other status shows the server's message. optString returns an empty
        // string for a missing key, so status is never null.
        switch (what) {
            case 1041:
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if (status.equals(AppConfig.SUCCESS_CODE)) {

                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onProgress(float progress, long total, int what) {

    }

    /**
     * Every failed request shows the same connection-failure toast, whatever its tag.
     */
    @Override
    public void onError(Call call, Exception e, int what) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }


    @Override
    public void onBefore(Request response, int what) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied; without it the waiting action never resumes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // Permissions granted: continue with saving or sharing
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Unknown request codes are ignored.
        if (requestCode == REQUEST_CODE_SAVE_IMAGE) {
            ImageSaver.saveQrCodeWithLogo(QcCodeActivity.this, UrlBuilder.curriculaVariableUrl());
        } else if (requestCode == REQUEST_CODE_SHARE_IMAGE) {
            showShareBoard();
        }
    }

    /**
     * An ordinary denial does nothing here, so tapping share or save again asks once more.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission was permanently denied, show a dialog directing the user to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(QcCodeActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限")
                    .build().show();
        }
    }
}
