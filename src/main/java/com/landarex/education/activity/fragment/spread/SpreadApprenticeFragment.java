/*
 * Shows the user's invite code and lets the user share an invite-registration link. On view
 * creation it binds the views and silently requests the user-info endpoint, and the reply, tagged
 * with request code 1021, fills the invite-code label. The share button goes through
 * handleShareAction, which on Android M and later first asks for external storage read and write
 * permission. The EasyPermissions callbacks then resume the waiting action by its request code.
 * The share board's two custom buttons save a QR image or copy the link, and its platform entries
 * share a web card through the Umeng share library.
 */
package com.landarex.education.activity.fragment.spread;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.apprentice.MyApprenticeActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.spread.ImageSeleterActivity;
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

public class SpreadApprenticeFragment extends Fragment implements NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {
    private View rootView;
    /**
     * Request map for NetworkRequestHelper; the endpoint travels inside it under the "url" key
     * instead of as a separate argument.
     */
    private HashMap<Object, Object> params;
    private PersonalInfo personalInfo;
    /**
     * The older android.text ClipboardManager, whose setText takes a plain CharSequence; fetched
     * in init and used only by the copy-link board button.
     */
    private ClipboardManager clipboardManager;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private int mode;

    /**
     * Request codes handed to EasyPermissions; onPermissionsGranted uses them to tell which action
     * was waiting, so 10 resumes the QR save and 11 opens the share board.
     */
    private static final int SAVE_PERMISSION_REQUEST = 10;
    private static final int SHARE_PERMISSION_REQUEST = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_spread_apprentice, null);
        init(rootView);
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        // getActivity is only guaranteed non-null while attached, which holds during onCreateView
        // where init runs.
        clipboardManager= (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        params=new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL+"/user/info");
        // 1021 is the only code onSuccess handles; a failed request only shows a toast and leaves
        // the label as laid out.
        NetworkRequestHelper.requestSilently(params,1021,this);
    }


    /**
     * Only the share button needs login, checked through UserInfo.isLogin; a logged-out user is
     * sent to LoginActivity instead of seeing the board.
     */
    @OnClick({R.id.my_apprentice, R.id.share_apprentice, R.id.share_post})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_apprentice:
                startActivity(new Intent(getActivity(), MyApprenticeActivity.class));
                break;
            case R.id.share_apprentice:
                if (UserInfo.getInstance().isLogin()){
                   // Any non-zero mode opens the share board; 1 is used here, and 0 is reserved
                   // for the save-to-gallery path.
                   handleShareAction(1);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.share_post:
                startActivity(new Intent(getActivity(), ImageSeleterActivity.class));
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // The same message for every request code; the invite-code label keeps whatever text it
        // already had.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String response, int requestCode) {
       switch (requestCode){
           case 1021:
               // The label is set only when the status equals AppConfig.SUCCESS_CODE and the user
               // name is non-empty, so a reply with an invite number but an empty user name leaves
               // the label unchanged.
               personalInfo= new com.google.gson.Gson().fromJson(response, PersonalInfo.class);
               if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)){
                   if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getUserName())){
                       tv_code.setText(personalInfo.getData().getInviteNum());
                   }
               }
               break;
       }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }


    /**
     * Board clicks are dispatched by the button keyword; the two custom keywords must match
     * exactly the strings passed to addButton in showShareBoard, and anything else is treated as
     * one of the listed platforms.
     */
    private ShareBoardlistener shareBoardListener=new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // Saving goes back through handleShareAction with mode 0, so the storage
                // permission check runs before the QR image is written.
                handleShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(UrlBuilder.inviteRegisterUrl());
                ToastUtil.showToast("已复制");
            } else {
                // Builds a link card from the invite-registration URL, the app logo drawable as
                // thumbnail and a fixed title and description, then shares it to the tapped
                // platform with umShareListener reporting the outcome.
                UMImage image = new UMImage(getActivity(), R.drawable.logo);
                UMWeb web = new UMWeb(UrlBuilder.inviteRegisterUrl());
                web.setTitle("有好友邀请你加入教育之家");
                web.setThumb(image);
                web.setDescription("教育之家，教育产品汇集地，升级代理，自用省钱，分享还赚钱，快来加入吧");
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
            }
        }
    };

    /**
     * Reports each share outcome as a long toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable's message is appended to the failure text.
            Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens the board with four platforms plus two custom buttons; each button's keyword is the
     * same string shareBoardListener compares against.
     */
    private void showShareBoard() {
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,  SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked","share_custom_copy_linked","pic_share","pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    /**
     * 通过 mode 标识请求权限后要进行的操作
     * 0:保存图片
     * 其它:打开分享面板
     * @param mode
     */
    private void handleShareAction(int mode) {
        // Runtime permission checks exist only from Android M; below that, permissions are granted
        // at install, so the action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (mode == 0) {
                    // The request is asynchronous: nothing is saved or shown here, and the action
                    // resumes in onPermissionsGranted under the request code chosen from mode.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", SAVE_PERMISSION_REQUEST, perms);
                }else{
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", SHARE_PERMISSION_REQUEST, perms);
                }
            } else {
                if (mode == 0) {
                    ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.inviteRegisterUrl());
                } else {
                    showShareBoard();
                }
            }
        } else {
            if (mode == 0) {
                ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.inviteRegisterUrl());
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied;
        // without it a pending save or share would never continue.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Matches the request code made in handleShareAction, so the action that asked for
        // permission continues; any other code is ignored.
        if (requestCode == SAVE_PERMISSION_REQUEST) {
            ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.inviteRegisterUrl());
        }else if (requestCode == SHARE_PERMISSION_REQUEST) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial drops the action,
        // and the next tap asks again.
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
}
