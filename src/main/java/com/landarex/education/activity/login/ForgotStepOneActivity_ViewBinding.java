/*
 * Connects ForgotStepOneActivity to its layout. The constructor looks up the title bar, title text
 * and phone field by id and stores them in the activity's fields. It also routes clicks on the
 * back option and the confirm button to the activity's click method. unbind reverses this and may
 * be called only once.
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

import com.landarex.education.R;

public class ForgotStepOneActivity_ViewBinding  implements Unbinder{

	 private ForgotStepOneActivity target;
	 private View loginButtonView;
	  private View leftOptionView;
	
	 @UiThread
	  public ForgotStepOneActivity_ViewBinding(ForgotStepOneActivity target) {
	    // With no explicit root, the whole window's decor view is searched, so the activity's
	    // content view must already be set.
	    this(target, target.getWindow().getDecorView());
	  }

	  @UiThread
	  public ForgotStepOneActivity_ViewBinding(final ForgotStepOneActivity target, View source) {
	    this.target = target;

	    View view;
	    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
	    // layout mismatch fails here instead of later.
	    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title,
	        "field 'll_more_message_notice_title'", LinearLayout.class);
	    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option,
	        "field 'tv_home_page_ceter_option'", TextView.class);
	    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_forgot_tel, "field 'mEtPhoneNum'", EditText.class);
	    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
	    leftOptionView = view;
	    // The debouncing listener drops a click that arrives right after another, so a double tap
	    // does not start step two twice.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clicked) {
	        target.click(clicked);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
	    loginButtonView = view;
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
	    ForgotStepOneActivity target = this.target;
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    target.ll_more_message_notice_title = null;
	    target.tv_home_page_ceter_option = null;
	    target.mEtPhoneNum = null;

	    leftOptionView.setOnClickListener(null);
	    leftOptionView = null;
	    loginButtonView.setOnClickListener(null);
	    loginButtonView = null;
	  }
}
