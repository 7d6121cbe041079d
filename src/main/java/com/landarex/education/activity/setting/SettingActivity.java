/*
 * Shows the settings screen, with a title, the app's version name and a privacy-policy row, plus a
 * logout row that is visible only to a logged-in user. Taps on the bound rows land in click().
 * Logout first asks for confirmation in a two-button dialog, and its listener then sends a request
 * tagged 1019 with this activity as the callback. When that request succeeds, onSuccess removes
 * the push alias, deletes the stored user and location keys, opens MainActivity and closes this
 * screen.
 */
package com.landarex.education.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.DialogUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Requests made here report back through this interface by id, and only id 1019 has a branch in
 * onSuccess.
 */
public class SettingActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.rl_exit)
    RelativeLayout rl_exit;

    /**
     * Rebuilt on each logout confirmation; it carries only the url key.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Set to this activity in initView so the anonymous dialog listener can pass it to the
     * request, so it is null until initView has run.
     */
    NetworkRequestHelper.ResponseCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        // Must come first, because every @BindView field used below stays null until this call.
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("设置");
        callback = this;

        // The version name is read once, here, when the screen is created.
        version.setText("V"+getVersionName());
        // Login state is checked only at creation, so the exit row keeps this visibility for the
        // life of the screen.
        if (UserInfo.getInstance().isLogin()){
            rl_exit.setVisibility(View.VISIBLE);
        }else {
            rl_exit.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_exit,R.id.rl_deal,R.id.rl_update})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_exit:

                // Tapping the row only opens the dialog, and the request goes out from inside the
                // listener passed here.
                DialogUtils.showTwoButtonDialog(SettingActivity.this, "确认退出登录", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //exit login
                        requestParams = new HashMap<>();
                        requestParams.put("url", AppConfig.API_BASE_URL + "/user/logout");
                        // Id 1019 routes a successful reply to the logout branch of onSuccess. A
                        // failure reaches onError, which only shows a toast, so local data stays
                        // in place.
                        NetworkRequestHelper.request(requestParams, 1019, callback);

                    }
                }, null);
                break;
            case R.id.rl_deal:
                Intent intent = new Intent(this,AllWebViewActivity.class);
                intent.putExtra("from","16");
                intent.putExtra("url",AppConfig.WEB_BASE_URL+"/static/PrivacyPolicy.html"); //隐私协议
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String response, int id) {
        // The reply body is never parsed, so any reply delivered to onSuccess with id 1019 ends
        // the local session, and other ids are ignored.
        switch (id) {
            case 1019:  //退出登录
                // The user key is read here, before the stored entries below are removed, and the
                // empty callback means the result of the alias removal is not acted on.
                PushAgent.getInstance(SettingActivity.this).deleteAlias(UserInfo.getInstance().getUserKey(), "ALIAS_TYPE.RSS_EDU", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                    }
                });
                SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper();
                // Twelve keys are removed from the same prefs file: identity and login state,
                // search and notify data, then city, address and coordinates.
                sharedPrefsHelper.removeKey("local_shared_file", "user_id");
                sharedPrefsHelper.removeKey("local_shared_file", "user_key");
                sharedPrefsHelper.removeKey("local_shared_file", "user_phone");
                sharedPrefsHelper.removeKey("local_shared_file", "islogin");
                sharedPrefsHelper.removeKey("local_shared_file", "user_state");
                sharedPrefsHelper.removeKey("local_shared_file", "user_type");
                sharedPrefsHelper.removeKey("local_shared_file", "user_search");
                sharedPrefsHelper.removeKey("local_shared_file", "user_notify_date");
                sharedPrefsHelper.removeKey("local_shared_file", "city");
                sharedPrefsHelper.removeKey("local_shared_file", "address");
                sharedPrefsHelper.removeKey("local_shared_file", "lat");
                sharedPrefsHelper.removeKey("local_shared_file", "lng");
                // Finishing after starting MainActivity takes this screen off the back stack, so
                // back cannot return to it after logout.
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Left empty; only onSuccess and onError are acted on here.
     */
    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    /**
     * @return String
     * 获取版本名称
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // Looks up this app's own package with flags 0 and returns its versionName. Any exception
        // is printed and the method then returns null.
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
