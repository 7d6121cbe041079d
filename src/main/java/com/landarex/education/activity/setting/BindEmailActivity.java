/*
 * Binds an email address to the account through a captcha-guarded code request followed by an
 * update request. A profile load (1037) provides the mobile number, and two text watchers keep
 * email and verifyCode in step with their fields. Tapping send checks the email and opens the
 * captcha dialog; onCaptchaConfirmed then sends the code request (1036), whose success swaps the
 * send button for a countdown until onEnd swaps it back. Submitting checks every input, including
 * a confirmed captcha, and sends the update (1038), closing the screen on success.
 */
package com.landarex.education.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance fills three callback roles: countdown end, network replies routed by what code, and
 * captcha confirmation.
 */
public class BindEmailActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.et_code_modify)
    EditText et_code_modify;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.tv_send_code_modify)
    TextView tv_send_code_modify;
    @BindView(R.id.countdownView_modify)
    CountdownView mCountdownViewNew;
    @BindView(R.id.ll_countdown_modify)
    LinearLayout ll_countdown_modify;

    /**
     * Trimmed text of et_user_phone, updated on every keystroke; null until the first edit.
     */
    private String email;
    /**
     * Trimmed text of et_code_modify, updated on every keystroke; null until the first edit.
     */
    private String verifyCode;
    private HashMap<Object, Object> params;
    private CaptchaDialog.CaptchaListener captchaCallback;
    /**
     * Set only in onCaptchaConfirmed, so submitting requires that a code was first requested
     * through the captcha dialog.
     */
    private String captcha;
    private String captchaId;
    /**
     * Mobile from a successful 1037 load; until then it is null and is sent that way in the code
     * request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bind_email);
        initViews();
        loadUserInfo();
    }

    private void loadUserInfo() {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/user/info");
        // 1037 routes the reply to the branch that keeps only the mobile number.
        NetworkRequestHelper.request(params, 1037, this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("绑定邮箱");
        // When the countdown ends it calls onEnd, which brings the send button back.
        mCountdownViewNew.setOnCountdownEndListener(this);
        captchaCallback = this;
        et_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.modify_btn, R.id.tv_send_code_modify})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.tv_send_code_modify:
                // Requesting a code needs only the email; the request itself is sent from
                // onCaptchaConfirmed after the dialog is confirmed.
                if (validateInput(true)) {
                    CaptchaDialog.showCaptchaDialog(this, captchaCallback);
                }
                break;
            case R.id.modify_btn:
                // Submission needs an email, a six-character code and a confirmed captcha, but
                // only the email and code are sent.
                if (validateInput(false)) {
                    params = new HashMap<>();
                    params.put("email", email);
                    params.put("vcode", verifyCode);
                    params.put("url", AppConfig.API_BASE_URL + "/user/info/email/update");
                    NetworkRequestHelper.request(params, 1038, this);
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        switch (what) {
            case 1036:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // On success the send button is hidden behind the countdown, so no new
                        // code can be requested until onEnd runs.
                        mCountdownViewNew.start(10000);
                        mCountdownViewNew.setTag("2");
                        tv_send_code_modify.setVisibility(View.GONE);
                        ll_countdown_modify.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            case 1037:
                // The reply is parsed before its status is checked; only a successful load sets
                // mobile.
                PersonalInfo personalInfo = new com.google.gson.Gson().fromJson(result, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    mobile = personalInfo.getData().getMobile();
                }
                break;
            case 1038:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("修改成功");
                        // Closing returns to the previous screen; when that is the account screen,
                        // its onResume reloads the profile while logged in.
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int what) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int what) {

    }


    @Override
    public void onEnd(CountdownView cv) {
        tv_send_code_modify.setVisibility(View.VISIBLE);
        ll_countdown_modify.setVisibility(View.GONE);
    }

    /**
     * With true, only the email is checked; with false, the checks run in order (email, code
     * present, code length, captcha present) and stop at the first failure with its toast. For
     * example, a code of 12345 passes the presence check but fails the length-of-6 check.
     */
    protected boolean validateInput(boolean ifClickGetSMSCode) {
        if (ifClickGetSMSCode) {
            if (CommonUtils.isEmptyOrNullString(email)) {
                ToastUtil.showToast("请填写邮箱账号");
                return false;
            }
        } else {
            if (CommonUtils.isEmptyOrNullString(email)) {
                ToastUtil.showToast("请填写邮箱账号");
                return false;
            } else if (CommonUtils.isEmptyOrNullString(verifyCode)) {
                ToastUtil.showToast("请填写验证码");
                return false;
            } else if (verifyCode.length() != 6) {
                ToastUtil.showToast("验证码错误");
                return false;
            } else if (CommonUtils.isEmptyOrNullString(captcha)) {
                ToastUtil.showToast("验证码错误");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCaptchaConfirmed(String captcha, String captchaId) {
        this.captcha = captcha;
        this.captchaId = captchaId;
        params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "1");
        params.put("sendType", "9");
        params.put("vcodeType", "1");
        params.put("email", email);
        params.put("from", "1");
        params.put("captcha", captcha);
        params.put("captchaId", captchaId);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        NetworkRequestHelper.request(params, 1036, this);
    }
}
