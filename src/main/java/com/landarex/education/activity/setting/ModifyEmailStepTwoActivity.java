/*
 * Runs the second step of changing the bound email: the user enters a new address, requests a code
 * for it and submits the code to update the profile. onCreate binds views and requests the profile
 * (id 1037), keeping mobile and oldEmail. Text watchers mirror the two input fields into email and
 * vcode. Once an email is present, the send-code button opens a captcha dialog; confirming it
 * requests a code for the new address (1036) and starts a countdown on success. The confirm button
 * checks all input and posts the update (1038), closing the screen on success.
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

import com.google.gson.Gson;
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

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyEmailStepTwoActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {
    private String email;
    private String mobile;
    private String oldEmail;
    /**
     * Replaced with a new map before every request.
     */
    private HashMap<Object, Object> params;
    private String vcode;

    /**
     * Null until the captcha dialog is confirmed. checkInput(false) requires it, so a code must be
     * requested before confirming.
     */
    private String captcha;
    private String captchaId;
    private CaptchaDialog.CaptchaListener captchaCallback;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.countdownView_modify)
    CountdownView mCountdownViewNew;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.tv_send_code_modify)
    TextView tv_send_code_modify;
    @BindView(R.id.et_code_modify)
    EditText et_code_modify;
    @BindView(R.id.ll_countdown_modify)
    LinearLayout ll_countdown_modify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email_step_two);
        initViews();
        loadUserInfo();
    }

    private void loadUserInfo() {
        this.params = new HashMap<>();
        this.params.put("url", AppConfig.API_BASE_URL + "/user/info");
        NetworkRequestHelper.request(this.params, 1037, this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        adjustTitleHeight(this.ll_more_message_notice_title);
        this.tv_home_page_ceter_option.setText("修改绑定邮箱");
        // When the countdown ends, onEnd brings back the send button.
        this.mCountdownViewNew.setOnCountdownEndListener(this);
        this.captchaCallback = this;
        this.et_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps email equal to the trimmed new-address field. It is null until the user
                // first types.
                ModifyEmailStepTwoActivity.this.email = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.et_code_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps vcode equal to the trimmed code field.
                ModifyEmailStepTwoActivity.this.vcode = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A single handler for back, confirm and send-code, dispatching on the view id.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.modify_btn, R.id.tv_send_code_modify})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.modify_btn:
                if (checkInput(false)) {
                    this.params = new HashMap<>();
                    // The update sends only the new email and the typed code. The captcha pair is
                    // checked locally by checkInput but is not included in this request.
                    this.params.put("email", this.email);
                    this.params.put("vcode", this.vcode);
                    this.params.put("url", AppConfig.API_BASE_URL + "/user/info/email/update");
                    NetworkRequestHelper.request(this.params, 1038, this);
                    return;
                }
                return;
            case R.id.tv_home_page_left_option:
                finish();
                return;
            case R.id.tv_send_code_modify:
                // Sending needs only a non-empty email. The captcha dialog then makes the actual
                // request in onCaptchaConfirmed.
                if (checkInput(true)) {
                    CaptchaDialog.showCaptchaDialog(this, this.captchaCallback);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Failures for any request id show the same toast and leave state unchanged.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onProgress(float progress, long total, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 1036:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // Starts a 10000 ms (10 s) countdown. The tag "2" is set, but onEnd here
                        // does not read it.
                        this.mCountdownViewNew.start(10000L);
                        this.mCountdownViewNew.setTag("2");
                        this.tv_send_code_modify.setVisibility(View.GONE);
                        this.ll_countdown_modify.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                        return;
                    }
                    // On any other status the server's message is shown.
                    ToastUtil.showToast(object.optString("message"));
                    return;
                } catch (JSONException e) {
                    // A reply that cannot be parsed is reported as a network failure.
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                    return;
                }
            case 1037:
                // Only mobile and the current address are kept from the profile. The current
                // address is not shown on this screen.
                PersonalInfo info = new Gson().fromJson(response, PersonalInfo.class);
                if (info.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    this.mobile = info.getData().getMobile();
                    this.oldEmail = info.getData().getEmail();
                    return;
                }
                // A non-success profile reply is ignored, leaving mobile null in the send request.
                return;
            case 1038:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // On success the screen closes after a confirmation toast.
                        ToastUtil.showToast("修改成功");
                        finish();
                        return;
                    }
                    ToastUtil.showToast(object.optString("message"));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onBefore(Request response, int id) {
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Any countdown end restores the send button, since this screen has only one countdown.
        this.tv_send_code_modify.setVisibility(View.VISIBLE);
        this.ll_countdown_modify.setVisibility(View.GONE);
    }

    // isForSendCode: only the new email is required before requesting a code.
    protected boolean checkInput(boolean isForSendCode) {
        if (isForSendCode) {
            if (CommonUtils.isEmptyOrNullString(this.email)) {
                ToastUtil.showToast("请填写邮箱账号");
                return false;
            }
        } else if (CommonUtils.isEmptyOrNullString(this.email)) {
            ToastUtil.showToast("请填写邮箱账号");
            return false;
        } else if (CommonUtils.isEmptyOrNullString(this.vcode)) {
            ToastUtil.showToast("请填写验证码");
            return false;
        } else if (this.vcode.length() != 6) {
            ToastUtil.showToast("验证码错误");
            return false;
        } else if (CommonUtils.isEmptyOrNullString(this.captcha)) {
            ToastUtil.showToast("验证码错误");
            return false;
        }
        return true;
    }

    // Called with the entered image captcha; requests a verification code for the new email.
    @Override
    public void onCaptchaConfirmed(String captcha, String captchaId) {
        // The captcha pair is kept so that checkInput(false) can later accept the confirm button.
        this.captcha = captcha;
        this.captchaId = captchaId;
        this.params = new HashMap<>();
        this.params.put("mobile", this.mobile);
        this.params.put("type", "1");
        // Unlike step one, sendType is "9", and email is the newly typed address rather than the
        // one from the profile.
        this.params.put("sendType", "9");
        this.params.put("vcodeType", "1");
        this.params.put("email", this.email);
        this.params.put("from", "1");
        this.params.put("captcha", captcha);
        this.params.put("captchaId", captchaId);
        this.params.put("isNeedWithUserKey", "no");
        this.params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        // The id 1036 routes the reply to the countdown branch of onSuccess.
        NetworkRequestHelper.request(this.params, 1036, this);
    }
}
