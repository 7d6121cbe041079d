/*
 * Connects ModifyPhoneActivity to its layout. The constructor fills every view field the activity
 * declares, including the two countdown views and their containers, and routes taps on both send
 * buttons, the back option and the update button to click. unbind clears those fields and
 * listeners and may run only once; after that the activity must not touch its views.
 */
package com.landarex.education.activity.setting;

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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ModifyPhoneActivity target;

  /**
   * The four clickable views are held only so that unbind can detach their listeners.
   */
  private View viewSendCode;

  private View viewSendCodeModify;

  private View viewLeftOption;

  private View viewModifyBtn;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.now_phone_num = Utils.findRequiredViewAsType(source, R.id.now_phone_num, "field 'now_phone_num'", TextView.class);
    // The send button is both a field and a click source, so it is found once, cast to TextView,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_old_phone_code = Utils.findRequiredViewAsType(source, R.id.et_old_phone_code, "field 'et_old_phone_code'", EditText.class);
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    // A countdown view that is missing from the layout, or has another type, stops binding with an
    // error naming mCountdownView instead of leaving it null.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code_modify, "field 'tv_send_code_modify' and method 'click'");
    target.tv_send_code_modify = Utils.castView(view, R.id.tv_send_code_modify, "field 'tv_send_code_modify'", TextView.class);
    viewSendCodeModify = view;
    // Taps go through a debouncing listener, so an instant second tap on a send button does not
    // open a second captcha dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_code_modify = Utils.findRequiredViewAsType(source, R.id.et_code_modify, "field 'et_code_modify'", EditText.class);
    target.ll_countdown_modify = Utils.findRequiredViewAsType(source, R.id.ll_countdown_modify, "field 'll_countdown_modify'", LinearLayout.class);
    // The countdown bound here is the one onSuccess starts after the code for the new number has
    // been sent.
    target.mCountdownViewNew = Utils.findRequiredViewAsType(source, R.id.countdownView_modify, "field 'mCountdownViewNew'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_btn, "method 'click'");
    viewModifyBtn = view;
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
    ModifyPhoneActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.now_phone_num = null;
    target.tv_send_code = null;
    target.et_old_phone_code = null;
    target.ll_countdown = null;
    target.mCountdownView = null;
    target.et_user_phone = null;
    target.tv_send_code_modify = null;
    target.et_code_modify = null;
    target.ll_countdown_modify = null;
    target.mCountdownViewNew = null;

    // Listeners are detached before the references are dropped, leaving the views with no path
    // back to the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSendCodeModify.setOnClickListener(null);
    viewSendCodeModify = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
  }
}
