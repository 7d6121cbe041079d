/*
 * Runs a login screen offering password or verification-code login, with the mode tracked by
 * loginType. Text watchers copy each field's trimmed text into mobile, vcode and password; click()
 * validates them with checkInput and sends a request through NetworkRequestHelper, tagged with a
 * code that onSuccess switches on. Requesting a code goes through a captcha dialog whose
 * onCaptchaConfirmed sends it, and success starts a 60-second countdown that onEnd undoes. A
 * successful login stores the user fields in shared preferences and UserInfo, posts an EventBus
 * event, registers a push alias, notifies the static listener and closes the screen.
 */
package com.landarex.education.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.Login;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.OnTextSelectListener;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own countdown-end, network-response and captcha listener, so all three kinds
 * of callback arrive as methods on this instance and share its fields.
 */
public class LoginActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.rl_code_login)
    RelativeLayout rl_code_login;
    @BindView(R.id.rl_password_login)
    RelativeLayout rl_password_login;
    @BindView(R.id.et_user_login_phone_number)
    EditText mEtPhoneNum;
    @BindView(R.id.et_user_login_phonecode)
    EditText mEtPhoneCode;
    @BindView(R.id.et_user_login_phone_password)
    EditText mEtPhonePass;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.view_line_left)
    View view_line_left;
    @BindView(R.id.view_line_right)
    View view_line_right;
    @BindView(R.id.rl_forget_pass)
    RelativeLayout rl_forget_pass;
    @BindView(R.id.show_pass)
    ImageView show_pass;

    /**
     * Each of these holds the trimmed text of one input field and is kept current by the watchers
     * in addInputWatchers. Each stays null until its field first changes.
     */
    private String mobile;
    private String vcode;
    private String password;

    /**
     * 0 means password login and 1 means code login. It starts at 1, so login_btn submits a code
     * login until the password tab is clicked. It must change together with the visible form,
     * because login_btn reads it to choose the request.
     */
    private int loginType = 1;

    /**
     * Rebuilt for each request. The target address travels under the "url" key beside the form
     * fields.
     */
    private HashMap<Object, Object> params;

    /**
     * Set to this activity in initView and handed to the captcha dialog, so the dialog's result
     * comes back to onCaptchaConfirmed here.
     */
    private CaptchaDialog.CaptchaListener captchaCallback;

    /**
     * Static, so it is shared by every instance and outlives any one of them. onSuccess calls it
     * after every successful login, so a caller must set it before a login can succeed.
     */
    private static OnTextSelectListener userTypeListener;

    public static void setUserTypeListener(OnTextSelectListener userTypeListener) {
        LoginActivity.userTypeListener = userTypeListener;
    }

    /**
     * True while the password field shows plain text. Each eye-icon click in click() flips it.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView binds the views. It must run after setContentView and before addInputWatchers,
        // which uses the bound fields.
        initView();
        addInputWatchers();
    }

    private void initView() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("登录");
        captchaCallback = this;

    }

    private void addInputWatchers() {
        // Lets onEnd bring back the send-code button when the countdown started in onSuccess
        // finishes.
        mCountdownView.setOnCountdownEndListener(this);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates mobile on every change, so checkInput and the request builders read the
                // latest value without querying the view. For example, text with a trailing space
                // is stored without it.
                mobile = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept current on every change so checkInput can test its length against 6.
                vcode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPhonePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed like the others, so leading or trailing spaces never count toward the 6
                // to 20 length range in checkInput.
                password = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A single handler serves every listed id, and the switch picks the action by view id.
     */
    @OnClick({R.id.forget_pass, R.id.go_register, R.id.ll_password_login, R.id.ll_code_login, R.id.login_btn,
            R.id.show_pass, R.id.tv_home_page_left_option, R.id.tv_send_code, R.id.rl_code_login,
            R.id.rl_password_login})
    public void click(View view) {
        switch (view.getId()) {
            // Password mode shows the password input and the forgot-password link and highlights
            // its tab. The setting of loginType keeps login_btn consistent with what is shown.
            case R.id.ll_password_login:
                loginType = 0;
                tv_password.setTextColor(getResources().getColor(R.color.main_red));
                tv_code.setTextColor(getResources().getColor(R.color.home_text_black));
                rl_password_login.setVisibility(View.VISIBLE);
                rl_code_login.setVisibility(View.GONE);
                view_line_left.setVisibility(View.GONE);
                view_line_right.setVisibility(View.VISIBLE);
                rl_forget_pass.setVisibility(View.VISIBLE);
                break;
            // The reverse of the password case: the code form appears, the forgot-password link is
            // hidden and loginType returns to 1.
            case R.id.ll_code_login:
                loginType = 1;
                tv_password.setTextColor(getResources().getColor(R.color.home_text_black));
                tv_code.setTextColor(getResources().getColor(R.color.main_red));
                rl_code_login.setVisibility(View.VISIBLE);
                rl_password_login.setVisibility(View.GONE);
                view_line_left.setVisibility(View.VISIBLE);
                view_line_right.setVisibility(View.GONE);
                rl_forget_pass.setVisibility(View.GONE);
                break;
            case R.id.forget_pass:
                startActivity(new Intent(LoginActivity.this, ForgotStepOneActivity.class));
                break;
            case R.id.go_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_home_page_left_option://返回
                finish();
                break;
            case R.id.tv_send_code://发送验证码
                // Sending a code checks only the phone number, because sendCode is true. The
                // request itself is sent from onCaptchaConfirmed once the captcha is answered.
                if (checkInput(1, true)) CaptchaDialog.showCaptchaDialog(LoginActivity.this, captchaCallback);
                break;
            case R.id.show_pass://点击小眼睛显示/不显示密码
                // Each click flips between masked and visible text. The class flag TYPE_CLASS_TEXT
                // is combined with the variation because a variation only takes effect within a
                // class.
                if (passwordVisible) {
                    passwordVisible = false;
                    show_pass.setBackgroundResource(R.drawable.eye);
                    mEtPhonePass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordVisible = true;
                    show_pass.setBackgroundResource(R.drawable.eye_open);
                    mEtPhonePass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.login_btn:
                // Both modes post to the same /user/login path. They differ in the credential key
                // (password or vcode), the loginType value, and the request code (1016 or 1017)
                // that onSuccess uses to recognise the reply.
                if (loginType == 0) {//账号密码登录
                    if (checkInput(0, false)) {
                        params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("password", password);
                        params.put("openId", "123456");
                        params.put("loginType", "0");
                        params.put("from", "1");
                        params.put("isNeedWithUserKey", "no");
                        params.put("url", AppConfig.API_BASE_URL + "/user/login");
                        NetworkRequestHelper.request(params, 1016, LoginActivity.this);
                    }
                } else if (loginType == 1) {//验证码登录
                    if (checkInput(1, false)) {
                        params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("vcode", vcode);
                        params.put("openId", "123456");
                        params.put("loginType", "1");
                        params.put("from", "1");
                        params.put("isNeedWithUserKey", "no");
                        params.put("url", AppConfig.API_BASE_URL + "/user/login");
                        NetworkRequestHelper.request(params, 1017, LoginActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        tv_send_code.setVisibility(View.VISIBLE);
        ll_countdown.setVisibility(View.GONE);
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int requestCode) {
    }

    @Override
    public void onSuccess(String responseInfo, int requestCode) {
        switch (requestCode) {
            case 1015://发送验证码
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    String status = object.optString("status");
                    // Any status other than SUCCESS_CODE shows the message the server returned.
                    if (status.equals(AppConfig.SUCCESS_CODE)) {
                        // 60 * 1000 is 60000 ms. For that one minute the send button stays hidden
                        // while ll_countdown shows the remaining time.
                        mCountdownView.start(60 * 1000);
                        tv_send_code.setVisibility(View.GONE);
                        ll_countdown.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                    } else {
                        ToastUtil.showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            case 1016://密码登录
            case 1017://验证码登录
                // Both login modes share this branch because their replies are read into the same
                // Login type.
                Gson gson = new Gson();
                Login mLoginBean = gson.fromJson(responseInfo, Login.class);
                // Session values are stored only on success. On failure the screen stays open and
                // shows the server's message.
                if (mLoginBean.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    SharedPrefsHelper helper = new SharedPrefsHelper();
                    // These values go to the local_shared_file preferences and are mirrored into
                    // the UserInfo singleton below. The phone number comes from the typed field,
                    // not from the reply.
                    helper.putString("local_shared_file", "user_id", mLoginBean.getData().getUserId());
                    helper.putString("local_shared_file", "user_key", mLoginBean.getData().getUserKey());
                    helper.putString("local_shared_file", "user_state", mLoginBean.getData().getState());
                    helper.putString("local_shared_file", "user_type", mLoginBean.getData().getUserType());
                    helper.putString("local_shared_file", "user_phone", mobile);
                    helper.putString("local_shared_file", "islogin", "true");
                    UserInfo.getInstance().setLogin(true);
                    UserInfo.getInstance().setUserId(mLoginBean.getData().getUserId());
                    UserInfo.getInstance().setUserKey(mLoginBean.getData().getUserKey());
                    UserInfo.getInstance().setState(mLoginBean.getData().getState());
                    UserInfo.getInstance().setUserType(mLoginBean.getData().getUserType());
                    UserInfo.getInstance().setUserPhone(mobile);

                    // Sends the String "0" on the default EventBus before the screen closes.
                    EventBus.getDefault().post("0");
                    final PushAgent mPushAgent = PushAgent.getInstance(this);
                    // The alias is the user key just stored in UserInfo, so the user key must be
                    // set first. The callback's result is not used.
                    mPushAgent.addAlias(UserInfo.getInstance().getUserKey(), "ALIAS_TYPE.RSS_EDU", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                        }
                    });
                    // The static listener receives the user type just stored, and then finish()
                    // closes the screen.
                    userTypeListener.onResult(UserInfo.getInstance().getUserType());
                    finish();
                } else {
                    ToastUtil.showToast(mLoginBean.getMessage());
                }
                break;
        }
    }


    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    /**
     * 检查数据合法性
     *
     * @param type 0：密码登录；1：验证码登录
     * @param sendCode 是否为发送验证码
     * @return 是否合法
     */
    protected boolean checkInput(int type, boolean sendCode) {
        // The checks run in order and stop at the first failure, which is shown as a toast. In
        // password mode the phone number must be exactly 11 characters and the password 6 to 20
        // characters. For example, a 5-character password fails the lower bound and a 21-character
        // one fails the upper bound. A password is also rejected when CommonUtils.isDigits or
        // isLetters returns true for it.
        if (type == 0) {//密码登录
            if (CommonUtils.isEmptyOrNullString(mobile)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            } else if (mobile.length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return false;
            } else if (CommonUtils.isEmptyOrNullString(password)) {
                ToastUtil.showToast("请填写密码");
                return false;
            } else if (password.length() < 6) {
                ToastUtil.showToast("密码长度不能小于6位");
                return false;
            } else if (password.length() > 20) {
                ToastUtil.showToast("密码长度不能大于20位");
                return false;
            } else if (CommonUtils.isDigits(password)) {
                ToastUtil.showToast("请填写数字字母组合密码");
                return false;
            } else if (CommonUtils.isLetters(password)) {
                ToastUtil.showToast("请填写数字字母组合密码");
                return false;
            }
        } else if (type == 1) {
            // Sending a code needs only a valid phone number. Logging in by code also needs a
            // vcode of exactly 6 characters.
            if (sendCode) {//发送验证码
                if (CommonUtils.isEmptyOrNullString(mobile)) {
                    ToastUtil.showToast("请填写手机号");
                    return false;
                } else if (mobile.length() != 11) {
                    ToastUtil.showToast("请填写正确的手机号");
                    return false;
                }
            } else {//验证码登录
                if (CommonUtils.isEmptyOrNullString(mobile)) {
                    ToastUtil.showToast("请填写手机号");
                    return false;
                } else if (mobile.length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return false;
                } else if (CommonUtils.isEmptyOrNullString(vcode)) {
                    ToastUtil.showToast("请填写验证码");
                    return false;
                } else if (vcode.length() != 6) {
                    ToastUtil.showToast("验证码错误");
                    return false;
                }
            }
        }
        // Reached when no check failed. A type other than 0 or 1 runs no checks and also ends up
        // here.
        return true;
    }

    @Override
    public void onCaptchaConfirmed(String code, String captchaId) {
        params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "1");
        params.put("sendType", "5");
        params.put("from", "1");
        params.put("captcha", code);
        params.put("captchaId", captchaId);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        NetworkRequestHelper.request(params, 1015, this);
    }
}
