/*
 * Password recovery step one: a TextWatcher keeps the trimmed phone number in a field as the user
 * types. The confirm button checks that number with validatePhone before starting
 * ForgotStepTwoActivity with it in the "tel" extra. The back option just finishes, and the step
 * also finishes itself after handing off, so pressing back in step two does not return here.
 */
package com.landarex.education.activity.login;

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

import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Step one of password recovery. It collects the phone number and hands it to
 * ForgotStepTwoActivity. It implements ResponseCallback but sends no request itself, so only
 * onError does anything.
 */
public class ForgotStepOneActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback  {
	
	@BindView(R.id.ll_more_message_notice_title)     LinearLayout ll_more_message_notice_title;
	@BindView(R.id.tv_home_page_ceter_option)  		 TextView tv_home_page_ceter_option;
	@BindView(R.id.et_forgot_tel)                    EditText mEtPhoneNum;
	
	private HashMap<Object, Object> params;
	private String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_step_one);
		initViews();
		initListeners();
	}
	
	private void initViews() {
		// bind must run before adjustTitleHeight and setText below, since those view fields are
		// null until binding fills them.
		ButterKnife.bind(this);
		//盛装Activity
		BaseAplication.getInstance().setCurrentActivity(this);
		adjustTitleHeight(ll_more_message_notice_title);
		tv_home_page_ceter_option.setText("忘记密码");
	}
	
	
	private void initListeners() {
		mEtPhoneNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, so phoneNumber mirrors the current text without surrounding
				// spaces; it stays null until the first edit.
				phoneNumber = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@OnClick({R.id.tv_home_page_left_option, R.id.login_btn}) 
	public void click(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_home_page_left_option:
			finish();
			break;
		case R.id.login_btn:
			if (validatePhone()) {
				intent = new Intent(this, ForgotStepTwoActivity.class);
				intent.putExtra("tel", phoneNumber);
				startActivity(intent);
				// Removing this step from the back stack means the back option in step two leaves
				// the recovery flow instead of returning here.
				finish();
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onError(Call call, Exception e, int id1) {
		ToastUtil.showToast("网络连接失败,请稍后再试");
	}

	@Override
	public void onSuccess(String content, int id1) {

	}

	@Override
	public void onProgress(float progress, long total, int id1) {

	}

	@Override
	public void onBefore(Request response, int id1) {

	}

	/**
	 * 校验第一步
	 */
	protected boolean validatePhone() {
		// phoneNumber is null if the field was never edited, so this check must come before the
		// length check below.
		if (CommonUtils.isEmptyOrNullString(phoneNumber)) {
			ToastUtil.showToast("请填写手机号");
			return false;
		}else{
			// Only the length is checked, and trim removes just the outer spaces: " 12345678901 "
			// passes, while "123 4567 8901" has 13 characters and is rejected.
			if(phoneNumber.length() != 11){
				ToastUtil.showToast("请输入正确的手机号");
				return false;
			}
		}
		return true;
	}
}
