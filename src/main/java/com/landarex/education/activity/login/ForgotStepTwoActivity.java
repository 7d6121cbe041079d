/*
 * Password recovery step two: it takes the phone number from the "tel" extra, requests a
 * verification code after a captcha, and submits that code with a new password. Tapping send opens
 * CaptchaDialog, whose confirmation reaches onCaptchaConfirmed and posts request 1018. A
 * successful reply swaps the send button for a 60-second countdown, which onEnd reverses. The done
 * button runs validateForm and posts request 1019; onSuccess tells the two replies apart by id and
 * finishes the activity when the reset succeeds. Three TextWatchers keep the trimmed code and
 * passwords in the fields that validateForm reads.
 */
package com.landarex.education.activity.login;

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
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotStepTwoActivity extends BaseActivity implements CountdownView.OnCountdownEndListener,
		NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener {
	@BindView(R.id.ll_more_message_notice_title)     LinearLayout ll_more_message_notice_title;
	@BindView(R.id.ll_countdown)     				 LinearLayout ll_countdown;
	@BindView(R.id.tv_home_page_ceter_option)  		 TextView tv_home_page_ceter_option;
	@BindView(R.id.et_code_input)                	 EditText mEtPhoneCode;
	@BindView(R.id.et_password_number)               EditText mEtPhonePass;
	@BindView(R.id.et_password_number_ensure)        EditText mEtPhonePassEnSure;
	
	@BindView(R.id.countdownView)      		  CountdownView mCountdownView;
	@BindView(R.id.tv_send_code) 			  TextView      tv_send_code;
	

	/**
	 * Rebuilt for each request and shared by both, with the endpoint passed under the "url" key.
	 */
	private HashMap<Object, Object> params;
	private String tel;
	private String code;
	private String password;
	private String confirmPassword;
	private CaptchaDialog.CaptchaListener sendCodeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_step_two);
		initViews();
		initListeners();
	}
	
	private void initViews() {
		ButterKnife.bind(this);
		//盛装Activity
		BaseAplication.getInstance().setCurrentActivity(this);
		adjustTitleHeight(ll_more_message_notice_title);
		tv_home_page_ceter_option.setText("忘记密码");
		// Null if the activity was started without the extra; it is sent unchecked as "mobile" in
		// both requests.
		tel = getIntent().getStringExtra("tel");
		
		// The activity itself receives the captcha result, so onCaptchaConfirmed runs when the
		// dialog is confirmed.
		sendCodeListener = this;
	}
	
	
	private void initListeners() {
		mCountdownView.setOnCountdownEndListener(this);
		mEtPhoneCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				code = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mEtPhonePass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				password = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mEtPhonePassEnSure.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				confirmPassword = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@OnClick({R.id.tv_home_page_left_option, R.id.tv_send_code, R.id.btn_password_done}) 
	public void click(View v) {
		switch (v.getId()) {
		case R.id.tv_home_page_left_option:
			finish();
			break;
		case R.id.tv_send_code:
			CaptchaDialog.showCaptchaDialog(this, sendCodeListener);
			break;
		case R.id.btn_password_done:
			if(validateForm()){
				params = new HashMap<Object, Object>();
				params.put("mobile", tel);
				params.put("vcode", code);
				params.put("newPassword", password);
				// Only the first password goes to the server; the confirmation is compared locally
				// in validateForm.
				params.put("url", AppConfig.API_BASE_URL + "/user/password/forget");
				// 1019 is the id that onSuccess matches to recognise the reply to the reset
				// request.
				NetworkRequestHelper.request(params, 1019,this);
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onEnd(CountdownView cv) {
		tv_send_code.setVisibility(View.VISIBLE);
		ll_countdown.setVisibility(View.GONE);
	}


	@Override
	public void onError(Call call, Exception e, int id1) {
		ToastUtil.showToast("网络连接失败,请稍后再试");
	}


	@Override
	public void onSuccess(String content, int id1) {
		JSONObject jSon = null;
		switch (id1) {
		case 1018:
			try {
				jSon = new JSONObject(content);
				// optString yields an empty string for a missing key, so a reply without a status
				// takes the else branch instead of throwing.
				if(jSon.optString("status").equals(AppConfig.SUCCESS_CODE)){
					// 60000 ms is 60 seconds, during which the send button stays hidden until
					// onEnd shows it again.
					mCountdownView.start(60000L);
					tv_send_code.setVisibility(View.GONE);
					ll_countdown.setVisibility(View.VISIBLE);
					ToastUtil.showToast("验证码已发送");
				}else{
					ToastUtil.showToast(jSon.optString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A body that is not valid JSON is reported with the same message as a network
				// failure.
				ToastUtil.showToast("网络连接失败,请稍后再试");
			}
			break;
		case 1019:
			try {
				jSon = new JSONObject(content);
				if(jSon.optString("status").equals(AppConfig.SUCCESS_CODE)){
					// No success toast is shown here; the activity simply closes and the screen
					// beneath it returns.
					finish();
				}else{
					ToastUtil.showToast(jSon.optString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast("网络连接失败,请稍后再试");
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgress(float progress, long total, int id1) {
		
	}

	@Override
	public void onBefore(Request response, int id1) {
		
	}
	
	/**
	 * 校验验证码和新密码
	 */
	protected boolean validateForm() {
		// Checks run in order and stop at the first failure, so each tap shows at most one toast.
		if (CommonUtils.isEmptyOrNullString(code)) {
			ToastUtil.showToast("请填写验证码");
			return false;
		}else{
			// The code must be exactly 6 characters after trimming, so "12345" and "1234567" are
			// both rejected.
			if(code.length() != 6){
				ToastUtil.showToast("验证码错误");
				return false;
			}
		}
		if (CommonUtils.isEmptyOrNullString(password)) {
			ToastUtil.showToast("请填写密码");
			return false;
		}else{
			// Length must be 6 to 20 after trimming: "abc12" fails here, and a 21-character
			// password fails the check below.
			if(password.length() < 6){
				ToastUtil.showToast("密码长度不能小于6位");
				return false;
			}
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
		if (CommonUtils.isEmptyOrNullString(confirmPassword)) {
			ToastUtil.showToast("请填写确认密码");
			return false;
		}else{
			// Both values are trimmed, so "abc123 " and "abc123" count as a match.
			if(!password.equals(confirmPassword)){
				ToastUtil.showToast("两次密码填写不一致");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onCaptchaConfirmed(String valiDateCodePic, String captchaId) {
		params = new HashMap<Object, Object>();
		params.put("mobile", tel);
		params.put("type", "1");
		params.put("sendType", "2");
		params.put("from", "1");
		params.put("captcha", valiDateCodePic);
		params.put("captchaId", captchaId);
		params.put("isNeedWithUserKey", "no");
		params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
		// The id 1018 lets onSuccess start the countdown only for the reply to this request.
		NetworkRequestHelper.request(params, 1018,this);
	}
}
