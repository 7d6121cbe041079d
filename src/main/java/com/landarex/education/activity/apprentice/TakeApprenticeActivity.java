/*
 * Lets the user invite others. It shows their invite code, opens the invitee list or the poster
 * picker, and offers a share board for sending, saving or copying an invite link. On create it
 * fetches user info (code 1021), and onSuccess writes the invite number into tv_code. The share
 * button checks login, then storage permission. checkStoragePermission either acts at once or asks
 * for permission, and EasyPermissions later calls onPermissionsGranted with the request code,
 * which resumes the same action. The share board listener sends its two custom buttons to save or
 * copy, and every platform button to a web share reported through umShareListener.
 */
package com.landarex.education.activity.apprentice;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.spread.ImageSeleterActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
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

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TakeApprenticeActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private HashMap<Object, Object> requestParams;
    private PersonalInfo personalInfo;

    /**
     * These two request codes, 10 and 11, let onPermissionsGranted tell a pending image save apart
     * from a pending share board.
     */
    private static final int REQUEST_SAVE_IMAGE = 10;
    private static final int REQUEST_SHARE_POSTER = REQUEST_SAVE_IMAGE + 1;

    private ClipboardManager clipboardManager;
    private int shareMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_apprentice);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("收徒领奖");
        clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

        requestParams = new HashMap<>();
        requestParams.put("url", AppConfig.API_BASE_URL + "/user/info");
        NetworkRequestHelper.requestSilently(requestParams, 1021, this);
    }

    @OnClick({R.id.my_apprentice, R.id.tv_home_page_left_option, R.id.share_apprentice, R.id.share_post})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_apprentice:
                Intent intent = new Intent(this, MyApprenticeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.share_apprentice:
                // Sharing needs a login. Without one the login screen opens, and nothing resumes
                // the share afterwards.
                if (UserInfo.getInstance().isLogin()) {
                    // Mode 1 opens the share board once storage permission is available.
                    checkStoragePermission(1);
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.share_post:
                Intent intent2 = new Intent(this, ImageSeleterActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Only a toast is shown, so tv_code keeps whatever text the layout gave it.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 1021: {
                Gson gson = new Gson();
                personalInfo = gson.fromJson(result, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The invite number is shown only when the user name is non-empty. Otherwise
                    // tv_code is left unchanged.
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getUserName())) {
                        tv_code.setText(personalInfo.getData().getInviteNum());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * The keywords compared here must match the keys given to addButton in showShareBoard, or a
     * custom button falls through to the platform branch.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                checkStoragePermission(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(UrlBuilder.inviteRegisterUrl());
                ToastUtil.showToast("已复制");
            } else {
                // Any other entry is a real platform, which gets a web card for the invite link
                // with the logo as its thumbnail.
                UMImage thumb = new UMImage(TakeApprenticeActivity.this, R.drawable.logo);
                UMWeb web = new UMWeb(UrlBuilder.inviteRegisterUrl());
                web.setTitle("有好友邀请你加入教育之家");
                web.setThumb(thumb);
                web.setDescription("教育之家，教育产品汇集地，升级代理，自用省钱，分享还赚钱，快来加入吧");
                new ShareAction(TakeApprenticeActivity.this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TakeApprenticeActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TakeApprenticeActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TakeApprenticeActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    private void showShareBoard() {
        // Shows four platforms plus two custom buttons, save-to-gallery and copy-link, handled by
        // shareBoardListener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    // mode 0 saves the invite QR code image, any other mode opens the share board
    private void checkStoragePermission(int mShareMode) {
        // Runtime permission requests exist only from Android 6.0 (API 23). Below that, the code
        // acts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (mShareMode == 0) {
                    ImageSaver.saveQrCodeWithLogo(TakeApprenticeActivity.this, UrlBuilder.inviteRegisterUrl());
                } else {
                    showShareBoard();
                }
            } else {
                if (mShareMode == 0) {
                    // Mode 0 and other modes use different request codes, so the grant callback
                    // knows which action to resume.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_SHARE_POSTER, perms);
                }
            }
        } else {
            if (mShareMode == 0) {
                ImageSaver.saveQrCodeWithLogo(this, UrlBuilder.inviteRegisterUrl());
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the two codes from checkStoragePermission trigger an action. Any other code is
        // ignored.
        if (requestCode == REQUEST_SAVE_IMAGE) {
            ImageSaver.saveQrCodeWithLogo(TakeApprenticeActivity.this, UrlBuilder.inviteRegisterUrl());
        } else if (requestCode == REQUEST_SHARE_POSTER) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission is permanently denied. After an
        // ordinary denial nothing happens, and the user can tap again to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
