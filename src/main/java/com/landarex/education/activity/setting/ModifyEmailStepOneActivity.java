/*
 * Runs the first step of changing the bound email: it shows the current address, sends a code to
 * it and has the server check the typed code. onCreate binds views, then requests the profile (id
 * 1037), whose reply fills mobile and email. The send-code button opens a captcha dialog, and
 * confirming it requests a code (1035); on success a countdown starts and hides the button. The
 * confirm button checks the code and captcha, then posts a validation (1040); success opens
 * ModifyEmailStepTwoActivity and closes this screen. All replies arrive in onSuccess, told apart
 * by request id.
 */
package com.landarex.education.activity.setting;

import android.content.Intent;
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

public class ModifyEmailStepOneActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {
    private String email;
    private String mobile;
    /**
     * Replaced by a new map before each request, so keys from one request never carry into the
     * next.
     */
    private HashMap<Object, Object> params;
    /**
     * Trimmed copy of the code field, kept current by the text watcher set up in initViews. It is
     * null until the user first types.
     */
    private String vcode;

    /**
     * Empty until the captcha dialog is confirmed. checkVcode refuses to validate while it is
     * empty, so a code must have been requested first.
     */
    private String captcha = "";
    private String captchaId = "";
    private CaptchaDialog.CaptchaListener captchaCallback;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.now_phone_num)
    TextView now_phone_num;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_old_phone_code)
    EditText et_old_phone_code;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email_step_one);
        // Views must be bound before the profile request, because its reply writes into
        // now_phone_num.
        initViews();
        loadUserInfo();
    }

    private void loadUserInfo() {
        this.params = new HashMap<>();
        // The map carries only the endpoint under "url"; the profile call passes no other
        // parameters.
        this.params.put("url", AppConfig.API_BASE_URL + "/user/info");
        // The id 1037 selects the profile branch of onSuccess.
        NetworkRequestHelper.request(this.params, 1037, this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        adjustTitleHeight(this.ll_more_message_notice_title);
        this.tv_home_page_ceter_option.setText("修改绑定邮箱");
        this.mCountdownView.setOnCountdownEndListener(this);
        // The captcha dialog reports back through this listener, which lands in
        // onCaptchaConfirmed.
        this.captchaCallback = this;
        this.et_old_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit overwrites vcode with the trimmed text. For example, " 123456 "
                // becomes "123456", so checkVcode sees six characters.
                ModifyEmailStepOneActivity.this.vcode = s.toString().trim();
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
     * One handler serves all three views and dispatches on the clicked id.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.modify_btn, R.id.tv_send_code})
    public void click(View v) {
        if (v.getId() == R.id.modify_btn) {
            if(checkVcode()) {
                // The validation repeats the mobile, type, sendType, vcodeType, email and from
                // values sent by onCaptchaConfirmed. It adds the typed vcode and resends the
                // captcha pair stored from the dialog.
                this.params = new HashMap<>();
                this.params.put("mobile", this.mobile);
                this.params.put("type", "1");
                this.params.put("sendType", "8");
                this.params.put("vcodeType", "1");
                this.params.put("email", this.email);
                this.params.put("from", "1");
                this.params.put("vcode", this.vcode);
                this.params.put("captcha", this.captcha);
                this.params.put("captchaId", this.captchaId);
                this.params.put("isNeedWithUserKey", "no");
                this.params.put("url", AppConfig.API_BASE_URL + "/vcode/validate");
                NetworkRequestHelper.request(this.params, 1040, this);
            }
        } else if (v.getId() == R.id.tv_home_page_left_option) {
            // Back closes this screen without sending anything.
            finish();
        } else {
            if (v.getId() == R.id.tv_send_code) {
                // Requesting a code always passes through the captcha dialog; the send request
                // itself is made in onCaptchaConfirmed.
                CaptchaDialog.showCaptchaDialog(this, this.captchaCallback);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Every failed request, whatever its id, shows the same network-failure toast and changes
        // no state.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onProgress(float progress, long total, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 1035:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // The countdown runs 10000 ms, that is 10 seconds. The tag "1" lets onEnd
                        // recognise this timer before it shows the send button again.
                        this.mCountdownView.start(10000L);
                        this.mCountdownView.setTag("1");
                        this.tv_send_code.setVisibility(View.GONE);
                        this.ll_countdown.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                        return;
                    }
                    // On any other status the server's message is shown.
                    ToastUtil.showToast(object.optString("message"));
                    return;
                } catch (JSONException e) {
                    // A reply that is not valid JSON is reported to the user as a network failure.
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                    return;
                }
            case 1037:
                // The profile reply is parsed with Gson into PersonalInfo. The mobile and email it
                // yields feed both the send request and the validation request.
                PersonalInfo info = new Gson().fromJson(response, PersonalInfo.class);
                if (info.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    this.mobile = info.getData().getMobile();
                    this.email = info.getData().getEmail();
                    // The current email is what appears in the view named now_phone_num.
                    this.now_phone_num.setText(info.getData().getEmail());
                    return;
                }
                // A non-success profile reply is ignored, which leaves mobile and email null for
                // the later requests.
                return;
            case 1040:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // Finishing after starting step two removes this screen from the back
                        // stack, so pressing back in step two does not return here.
                        startActivity(new Intent(this, ModifyEmailStepTwoActivity.class));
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
        // Only a countdown tagged "1", set when a send succeeds, restores the send button and
        // hides the countdown row.
        if (cv.getTag().equals("1")) {
            this.tv_send_code.setVisibility(View.VISIBLE);
            this.ll_countdown.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for a non-empty six-character code with a captcha present. An empty code
     * asks the user to fill it in. "12345" fails on length, and "123456" still fails while the
     * captcha is empty; both cases show the code-error toast.
     */
    protected boolean checkVcode() {
        if (CommonUtils.isEmptyOrNullString(this.vcode)) {
            ToastUtil.showToast("请填写验证码");
            return false;
        } else if (this.vcode.length() != 6 || CommonUtils.isEmptyOrNullString(this.captcha)) {
            ToastUtil.showToast("验证码错误");
            return false;
        } else {
            return true;
        }
    }

    // Called with the entered image captcha; requests a verification code for the current email.
    @Override
    public void onCaptchaConfirmed(String captcha, String captchaId) {
        // The captcha pair is stored for the later validation request and for checkVcode, and is
        // also sent with this request.
        this.captcha = captcha;
        this.captchaId = captchaId;
        this.params = new HashMap<>();
        this.params.put("mobile", this.mobile);
        this.params.put("type", "1");
        this.params.put("sendType", "8");
        this.params.put("vcodeType", "1");
        this.params.put("email", this.email);
        this.params.put("from", "1");
        this.params.put("captcha", captcha);
        this.params.put("captchaId", captchaId);
        this.params.put("isNeedWithUserKey", "no");
        this.params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        // The id 1035 routes the reply to the countdown branch of onSuccess.
        NetworkRequestHelper.request(this.params, 1035, this);
    }
}
