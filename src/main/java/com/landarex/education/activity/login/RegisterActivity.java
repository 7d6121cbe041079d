/*
 * Collects a phone number, SMS code and password for account registration and checks them locally
 * before either of two network requests is sent. Text watchers and the agreement checkbox copy the
 * inputs into fields as the user types, and checkInput reads those fields, not the widgets.
 * Tapping send-code checks the phone and opens a captcha dialog; confirming it posts the code-send
 * request with id 1015, while the register button posts the register request with id 1016.
 * onSuccess switches on that id: 1015 starts a 60-second countdown that hides the send button
 * until onEnd brings it back, and 1016 closes the screen on success.
 */
package com.landarex.education.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 登录模块-注册
public class RegisterActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.et_user_register_phone_number)
    EditText mEtPhoneNum;
    @BindView(R.id.et_user_register_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.et_user_register_phone_password)
    EditText mEtPhonePass;
    @BindView(R.id.tv_deal)
    CheckBox mCb;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    /**
     * Kept in sync by the text watchers in initListeners; each stays null until its field is first
     * edited, and checkInput treats null the same as empty.
     */
    private String phone, code, password, inviteCode;
    /**
     * Starts true, so the agreement check passes until the checkbox is unchecked; after that it
     * follows the checkbox through its change listener.
     */
    private boolean agreeChecked = true;
    /**
     * Rebuilt for each request, and the target endpoint goes into the same map under the "url" key
     * next to the form fields.
     */
    private HashMap<Object, Object> params;
    /**
     * Set to this activity in initViews and passed to the captcha dialog, so a confirmed captcha
     * arrives in onCaptchaConfirmed.
     */
    private CaptchaDialog.CaptchaListener captchaListener;
    private boolean loadingFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initListeners();
    }

    private void initViews() {
        // Binding must come first, because every annotated view field used here and in
        // initListeners is null until it runs.
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("新用户注册");
        loadingFlag = false;
        captchaListener = this;
    }

    private void initListeners() {
        mCountdownView.setOnCountdownEndListener(this);
        // Values are trimmed as they change, so " 13800138000 " is stored as 11 characters and
        // passes the length check, while inner spaces stay and count toward it.
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString().trim();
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
                code = s.toString().trim();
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
                password = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeChecked = isChecked;
            }
        });

    }

    /**
     * One handler for all six annotated ids, dispatched on the clicked view's id; the back and
     * go-login options both just close the screen.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_home_page_left_option, R.id.register_btn, R.id.go_login, R.id.deal, R.id.deal2})
    public void click(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.tv_send_code:
                // Only the phone is checked before the captcha, and the countdown is not started
                // here; it starts only after the server accepts the code request.
                if (checkInput(true)) {
                    CaptchaDialog.showCaptchaDialog(this, captchaListener);
                }
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.register_btn:
                // Full check path; request id 1016 routes the reply to the register branch of
                // onSuccess.
                if (checkInput(false)) {
                    params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("vcode", code);
                    params.put("password", password);
                    params.put("from", "1");
                    // The invite number is added only when inviteCode holds a non-empty value,
                    // otherwise the key is left out of the request.
                    if (!CommonUtils.isEmptyOrNullString(inviteCode)) {
                        params.put("inviteNum", inviteCode);
                    }
                    params.put("url", AppConfig.API_BASE_URL + "/user/register");
                    NetworkRequestHelper.request(params, 1016, this);
                }
                break;
            case R.id.go_login:
                finish();
                break;
            case R.id.deal:
                intent = new Intent(this, AllWebViewActivity.class);
                intent.putExtra("from", "13");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/static/WorkProtocol.html");
                startActivity(intent);
                break;
            case R.id.deal2:
                intent = new Intent(this, AllWebViewActivity.class);
                intent.putExtra("from", "15");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/static/Shareprotocol.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the 60-second countdown finishes and swaps the countdown back for the send-code
     * button, so a new code can be requested.
     */
    @Override
    public void onEnd(CountdownView cv) {
        tv_send_code.setVisibility(View.VISIBLE);
        ll_countdown.setVisibility(View.GONE);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    /**
     * Routes the reply by the id given to NetworkRequestHelper.request; a status equal to
     * AppConfig.SUCCESS_CODE counts as success, any other status shows the server's "message", and
     * unparseable JSON is reported as a network failure.
     */
    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 1015:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // 60000 ms is 60 seconds, the time the send button stays hidden before
                        // onEnd restores it.
                        mCountdownView.start(60000L);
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
            case 1016:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("注册成功");
                        finish();
                    } else {
                        ToastUtil.showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    /**
     * With isSend true only the phone is checked (present, exactly 11 characters); otherwise the
     * full chain runs in order and stops at the first failure with its own toast. The password
     * must be 6 to 20 characters inclusive, so 5 or 21 characters fail, and a password that
     * CommonUtils.isDigits or isLetters accepts is turned away with the same request for a
     * digit-letter mix, so "abc123" passes the length check at 6 characters.
     */
    protected boolean checkInput(boolean isSend) {
        if (isSend) {
            if (CommonUtils.isEmptyOrNullString(phone)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            }
            if (phone.length() != 11) {
                ToastUtil.showToast("请填写正确的手机号");
                return false;
            }
        } else {
            if (CommonUtils.isEmptyOrNullString(phone)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            }
            if (phone.length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return false;
            }
            if (CommonUtils.isEmptyOrNullString(code)) {
                ToastUtil.showToast("请填写验证码");
                return false;
            }
            if (code.length() != 6) {
                ToastUtil.showToast("验证码错误");
                return false;
            }
            if (CommonUtils.isEmptyOrNullString(password)) {
                ToastUtil.showToast("请填写密码");
                return false;
            }
            if (password.length() < 6) {
                ToastUtil.showToast("密码长度不能小于6位");
                return false;
            }
            if (password.length() > 20) {
                ToastUtil.showToast("密码长度不能大于20位");
                return false;
            }
            if (CommonUtils.isDigits(password)) {
                ToastUtil.showToast("请填写数字字母组合密码");
                return false;
            }
            if (CommonUtils.isLetters(password)) {
                ToastUtil.showToast("请填写数字字母组合密码");
                return false;
            }
            // Checked last, so the agreement message appears only once every field is valid.
            if (!agreeChecked) {
                ToastUtil.showToast("您需要同意教育之家注册及使用协议");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCaptchaConfirmed(String captchaCode, String captchaId) {
        params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", "1");
        params.put("sendType", "1");
        params.put("from", "1");
        params.put("captcha", captchaCode);
        params.put("captchaId", captchaId);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        NetworkRequestHelper.request(params, 1015, this);
    }
}
