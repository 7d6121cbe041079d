/*
 * Connects ForgotStepTwoActivity to its layout. The constructor fills the activity's view fields
 * by id and sends clicks on the send-code text, the back option and the done button to the
 * activity's click method. The three clickable views are kept so that unbind can detach their
 * listeners. unbind then clears every field it set, leaving the activity without view references,
 * and a second unbind call throws.
 */
package com.landarex.education.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;

public class ForgotStepTwoActivity_ViewBinding  implements Unbinder{

	 private ForgotStepTwoActivity target;
	 private View sendCodeView;
	  private View leftOptionView;
	  private View passwordDoneView;
	
	  @UiThread
	  public ForgotStepTwoActivity_ViewBinding(ForgotStepTwoActivity target) {
	    // Uses the window's decor view as the search root, so setContentView must have run first.
	    this(target, target.getWindow().getDecorView());
	  }

	  @UiThread
	  public ForgotStepTwoActivity_ViewBinding(final ForgotStepTwoActivity target, View source) {
	    this.target = target;

	    View view;
	    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title,
	        "field 'll_more_message_notice_title'", LinearLayout.class);
	    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option,
	        "field 'tv_home_page_ceter_option'", TextView.class);
	    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mEtPhoneCode'", EditText.class);
	    target.mEtPhonePass = Utils.findRequiredViewAsType(source, R.id.et_password_number, "field 'mEtPhonePass'", EditText.class);
	    target.mEtPhonePassEnSure = Utils.findRequiredViewAsType(source, R.id.et_password_number_ensure, "field 'mEtPhonePassEnSure'",
	        EditText.class);
	    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
	    // This view is both a field and a click target, so it is found once as a plain View and
	    // then cast for the field.
	    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
	    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
	    sendCodeView = view;
	    // Debouncing drops a click that follows another too closely, so a double tap does not open
	    // two captcha dialogs.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clicked) {
	        target.click(clicked);
	      }
	    });
	    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
	    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
	    leftOptionView = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clicked) {
	        target.click(clicked);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.btn_password_done, "method 'click'");
	    passwordDoneView = view;
	    // A repeated tap on done within the debounce window is ignored, which avoids posting a
	    // second reset request.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clicked) {
	        target.click(clicked);
	      }
	    });
	  }

	  @Override
	  @CallSuper
	  public void unbind() {
	    ForgotStepTwoActivity target = this.target;
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    // Clearing target first makes any later unbind call fail the check above.
	    this.target = null;

	    target.ll_more_message_notice_title = null;
	    target.tv_home_page_ceter_option = null;
	    target.mEtPhoneCode = null;
	    target.mEtPhonePass = null;
	    target.mEtPhonePassEnSure = null;
	    target.mCountdownView = null;
	    target.tv_send_code = null;
	    target.ll_countdown = null;

	    // Listeners are removed so the views no longer hold the anonymous listeners, which
	    // reference the activity.
	    sendCodeView.setOnClickListener(null);
	    sendCodeView = null;
	    leftOptionView.setOnClickListener(null);
	    leftOptionView = null;
	    passwordDoneView.setOnClickListener(null);
	    passwordDoneView = null;
	  }
}
