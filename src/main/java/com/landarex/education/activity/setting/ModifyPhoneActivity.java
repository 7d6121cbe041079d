/*
 * Moves the account to a new mobile number in three steps: a code is sent to the current number, a
 * code is sent to the new number, and both codes plus the new number are posted as an update.
 * onCreate loads the profile with request 1037 to learn the current number. Each send button
 * records its target number in sendCodeType and opens a captcha dialog; confirming the captcha in
 * onCaptchaConfirmed issues request 1035 or 1036. onSuccess branches on these request codes and
 * starts a countdown that hides the matching send button, and onEnd tells the two countdowns apart
 * by their view tags to bring the button back. Text watchers keep trimmed copies of the three
 * inputs in fields that validation and the requests read.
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

public class ModifyPhoneActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.countdownView_modify)
    CountdownView mCountdownViewNew;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.ll_countdown_modify)
    LinearLayout ll_countdown_modify;
    @BindView(R.id.tv_send_code_modify)
    TextView tv_send_code_modify;
    @BindView(R.id.et_code_modify)
    EditText et_code_modify;
    @BindView(R.id.now_phone_num)
    TextView now_phone_num;
    @BindView(R.id.et_old_phone_code)
    EditText et_old_phone_code;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;

    /**
     * Current number taken from the 1037 reply. It stays null until that reply arrives, and the
     * send request for the current number uses whatever value is here.
     */
    private String currentPhone;
    /**
     * This and the next two fields are trimmed copies of the three edit boxes, updated on each
     * keystroke; they remain null until the user types in that box.
     */
    private String oldPhoneCode;
    private String newPhoneCode;
    private String newPhone;
    /**
     * Holds this activity as the captcha listener passed to the dialog, so confirmations arrive in
     * onCaptchaConfirmed.
     */
    private CaptchaDialog.CaptchaListener sendCodeListener;
    /**
     * Either 0 or 1. It is written just before the dialog opens and read when the captcha is
     * confirmed, to pick the target number.
     */
    private int sendCodeType;
    private HashMap<Object, Object> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        initViews();

        //获取用户当前手机号
        requestUserInfo();
    }

    private void requestUserInfo(){
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/user/info");
        // The reply is routed to onSuccess under request code 1037.
        NetworkRequestHelper.request(params, 1037, this);
    }

    private void initViews() {
        ButterKnife.bind(this);

        BaseAplication.getInstance().addActivity(this);

        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("修改绑定手机");
        // Both countdowns report to the same onEnd, which is why each one gets its own tag when
        // started.
        mCountdownView.setOnCountdownEndListener(this);
        mCountdownViewNew.setOnCountdownEndListener(this);
        sendCodeListener = this;

        et_old_phone_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is trimmed, so spaces around a pasted code do not count toward the
                // six-character check.
                oldPhoneCode = s.toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_user_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPhone = s.toString().trim();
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
                newPhoneCode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.tv_home_page_left_option, R.id.tv_send_code, R.id.tv_send_code_modify, R.id.modify_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // No input check is needed here, because the current number comes from the profile
                // reply.
                sendCodeType = 0;
                CaptchaDialog.showCaptchaDialog(this,sendCodeListener);
                break;
            case R.id.tv_send_code_modify:
                // Only the new number is checked before its code is sent, so the user does not
                // need to have typed any code yet.
                if (validateInputs(true)) {
                    sendCodeType = 1;
                    CaptchaDialog.showCaptchaDialog(this,sendCodeListener);
                }
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.modify_btn:
                // Passing false checks both codes and the new number before the update is sent.
                if (validateInputs(false)) {
                    params = new HashMap<>();
                    // The update carries the new number and both codes; vcode is the code that was
                    // sent to the current number.
                    params.put("newMobile",newPhone);
                    params.put("vcode",oldPhoneCode);
                    params.put("vcodeType","0");
                    params.put("newMobileVcode",newPhoneCode);
                    params.put("url",AppConfig.API_BASE_URL + "/user/mobile/update");
                    NetworkRequestHelper.request(params, 1038, this);
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onError(Call call, final Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(final String response, int requestCode) {
        switch (requestCode) {
            case 1035:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // This is the code sent to the current number. A 10000 ms countdown
                        // starts, and the view is tagged "1" so that onEnd restores tv_send_code.
                        mCountdownView.start(10000L);
                        mCountdownView.setTag("1");
                        tv_send_code.setVisibility(View.GONE);
                        ll_countdown.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            case 1036:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // The same steps for the new number, where tag "2" ties this countdown to
                        // tv_send_code_modify.
                        mCountdownViewNew.start(10000L);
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
                // Only the mobile field is used. A non-success status leaves currentPhone unset
                // and the label unchanged.
                PersonalInfo personalInfo = new Gson().fromJson(response, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    currentPhone = personalInfo.getData().getMobile();

                    now_phone_num.setText(currentPhone);
                }
                break;
            case 1038:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // As with the send replies, a success status closes the screen, any other
                    // status shows the server's message, and a body that is not JSON is shown as a
                    // network failure.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("修改成功");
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
    public void onEnd(CountdownView cv) {
        // The tag decides which send button comes back; a countdown ending with any other tag
        // changes nothing.
        if (cv.getTag().equals("1")) {
            tv_send_code.setVisibility(View.VISIBLE);
            ll_countdown.setVisibility(View.GONE);
        } else if (cv.getTag().equals("2")) {
            tv_send_code_modify.setVisibility(View.VISIBLE);
            ll_countdown_modify.setVisibility(View.GONE);
        }
    }

    /**
     * When one is true, only the new number is checked: it must be present and exactly 11
     * characters long. Otherwise the codes are checked first, each exactly 6 characters, and then
     * the number. For example, codes of 6 and 5 characters fail on code length, and the number is
     * never examined. Each failure shows a toast and returns false.
     */
    protected boolean validateInputs(boolean one) {
        if (one) {
            if (CommonUtils.isEmptyOrNullString(newPhone)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            } else if (newPhone.length() != 11) {
                ToastUtil.showToast("请填写正确的手机号");
                return false;
            }
        } else {
            if (CommonUtils.isEmptyOrNullString(oldPhoneCode)
                    || CommonUtils.isEmptyOrNullString(newPhoneCode)) {
                ToastUtil.showToast("请填写验证码");
                return false;
            } else if (oldPhoneCode.length() != 6 || newPhoneCode.length() != 6) {
                ToastUtil.showToast("验证码错误");
                return false;
            }else if (CommonUtils.isEmptyOrNullString(newPhone)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            } else if (newPhone.length() != 11) {
                ToastUtil.showToast("请填写正确的手机号");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCaptchaConfirmed(String validate, String captchaId) {
        // Type 0 sends the code to the current number, otherwise to the new number
        if (sendCodeType == 0) {
            // The two branches differ only in the number, the sendType value and the request code,
            // which tells onSuccess which countdown to start. The captcha values come straight
            // from the dialog.
            params = new HashMap<>();
            params.put("mobile",currentPhone);
            params.put("type","1");
            params.put("sendType","3");
            params.put("from","1");
            params.put("captcha",validate);
            params.put("captchaId",captchaId);
            params.put("isNeedWithUserKey","no");
            params.put("url",AppConfig.API_BASE_URL + "/vcode/send");
            NetworkRequestHelper.request(params, 1035, this);
        } else {
            params = new HashMap<>();
            params.put("mobile",newPhone);
            params.put("type","1");
            params.put("sendType","4");
            params.put("from","1");
            params.put("captcha",validate);
            params.put("captchaId",captchaId);
            params.put("isNeedWithUserKey","no");
            params.put("url",AppConfig.API_BASE_URL + "/vcode/send");
            NetworkRequestHelper.request(params, 1036, this);
        }
    }
}
