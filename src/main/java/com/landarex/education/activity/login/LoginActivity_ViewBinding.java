/*
 * Connects LoginActivity's annotated view fields and its click handler to the views of the layout,
 * and disconnects them in unbind(). The constructor looks up each view by id under source and
 * casts it into the matching activity field. For clickable ids it installs a
 * DebouncingOnClickListener that forwards to target.click(v). The clickable views are also kept in
 * fields of this object, so unbind() can remove their listeners after clearing the activity's
 * fields.
 */
package com.landarex.education.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind(), which is how a second unbind() call is detected.
	 */
	private LoginActivity target;

	/**
	 * Several of these views have no field in the activity, so keeping them here is the only way
	 * unbind() can reach them to clear their listeners.
	 */
	private View llPasswordLoginView;
	private View forgetPassView;
	private View goRegisterView;
	private View llCodeLoginView;
	private View leftOptionView;
	private View rlCodeLoginView;
	private View rlPasswordLoginView;
	private View loginBtnView;
	private View showPassView;
	private View sendCodeView;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// The window's decor view serves as the root, so any id in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// The lookup fails if the id is missing under source or the view has a different type. The
		// quoted text names the field in that error.
		target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
		target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
		target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
		target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
		// A view that is both a field and a click target is looked up once and then cast. That way
		// the field and the listener refer to the same View.
		view = Utils.findRequiredView(source, R.id.rl_code_login, "field 'rl_code_login' and method 'click'");
		target.rl_code_login = Utils.castView(view, R.id.rl_code_login, "field 'rl_code_login'", RelativeLayout.class);
		rlCodeLoginView = view;
		// The debouncing listener drops a click that follows another too closely. It passes the
		// rest to LoginActivity.click, where the switch chooses the action by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_password_login, "field 'rl_password_login' and method 'click'");
		target.rl_password_login = Utils.castView(view, R.id.rl_password_login, "field 'rl_password_login'", RelativeLayout.class);
		rlPasswordLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_user_login_phone_number, "field 'mEtPhoneNum'", EditText.class);
		target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_user_login_phonecode, "field 'mEtPhoneCode'", EditText.class);
		target.mEtPhonePass = Utils.findRequiredViewAsType(source, R.id.et_user_login_phone_password, "field 'mEtPhonePass'", EditText.class);
		target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
		view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
		target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
		sendCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
		// The underline views are declared as plain View, so no cast is needed.
		target.view_line_left = Utils.findRequiredView(source, R.id.view_line_left, "field 'view_line_left'");
		target.view_line_right = Utils.findRequiredView(source, R.id.view_line_right, "field 'view_line_right'");
		target.rl_forget_pass = Utils.findRequiredViewAsType(source, R.id.rl_forget_pass, "field 'rl_forget_pass'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.show_pass, "field 'show_pass' and method 'click'");
		target.show_pass = Utils.castView(view, R.id.show_pass, "field 'show_pass'", ImageView.class);
		showPassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		// These views are click targets only. The description names just the method, because the
		// activity keeps no field for them.
		view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
		leftOptionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.forget_pass, "method 'click'");
		forgetPassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.go_register, "method 'click'");
		goRegisterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_password_login, "method 'click'");
		llPasswordLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_code_login, "method 'click'");
		llCodeLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
		loginBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// A second call finds target already null and throws, so each binding can be unbound once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else, so the check above rejects any later call.
		this.target = null;

		// Nulling the activity's view fields drops its references to the layout.
		target.ll_more_message_notice_title = null;
		target.tv_home_page_ceter_option = null;
		target.tv_password = null;
		target.tv_code = null;
		target.rl_code_login = null;
		target.rl_password_login = null;
		target.mEtPhoneNum = null;
		target.mEtPhoneCode = null;
		target.mEtPhonePass = null;
		target.mCountdownView = null;
		target.tv_send_code = null;
		target.ll_countdown = null;
		target.view_line_left = null;
		target.view_line_right = null;
		target.rl_forget_pass = null;
		target.show_pass = null;

		// Each listener is removed before its view is dropped, so a click after unbinding no
		// longer reaches the activity.
		rlCodeLoginView.setOnClickListener(null);
		rlCodeLoginView = null;
		rlPasswordLoginView.setOnClickListener(null);
		rlPasswordLoginView = null;
		sendCodeView.setOnClickListener(null);
		sendCodeView = null;
		showPassView.setOnClickListener(null);
		showPassView = null;
		leftOptionView.setOnClickListener(null);
		leftOptionView = null;
		forgetPassView.setOnClickListener(null);
		forgetPassView = null;
		goRegisterView.setOnClickListener(null);
		goRegisterView = null;
		llPasswordLoginView.setOnClickListener(null);
		llPasswordLoginView = null;
		llCodeLoginView.setOnClickListener(null);
		llCodeLoginView = null;
		loginBtnView.setOnClickListener(null);
		loginBtnView = null;
	}
}
