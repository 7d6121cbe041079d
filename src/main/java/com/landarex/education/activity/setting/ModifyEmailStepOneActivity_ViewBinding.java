/*
 * Wires the views of a ModifyEmailStepOneActivity: each required id is looked up under a root,
 * type-checked and assigned to the matching target field. The send-code, back and confirm views
 * get debounced listeners that forward to target.click. unbind may run once: it clears the
 * target's fields, removes the three listeners and forgets the views, and it throws if called
 * again.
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

public class ModifyEmailStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings were already
   * released.
   */
  private ModifyEmailStepOneActivity target;

  /**
   * References kept solely so unbind can remove the click listeners. Two of these views are not
   * fields on the target at all.
   */
  private View viewSendCode;

  private View viewLeftOption;

  private View viewModifyBtn;

  @UiThread
  public ModifyEmailStepOneActivity_ViewBinding(ModifyEmailStepOneActivity target) {
    // Searches the whole window through its decor view. This only works after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmailStepOneActivity_ViewBinding(final ModifyEmailStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.now_phone_num = Utils.findRequiredViewAsType(source, R.id.now_phone_num, "field 'now_phone_num'", TextView.class);
    // Throws with this description when the id is missing. The text records that the view backs
    // both a field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
    // Fails if the found view is not a TextView.
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    // Debounced, so a rapid second tap on send-code does not open a second captcha dialog through
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.click(v);
      }
    });
    target.et_old_phone_code = Utils.findRequiredViewAsType(source, R.id.et_old_phone_code, "field 'et_old_phone_code'", EditText.class);
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.click(v);
      }
    });
    // The confirm button has no field on the target. Its view is held only for unbinding.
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
    ModifyEmailStepOneActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.now_phone_num = null;
    target.tv_send_code = null;
    target.et_old_phone_code = null;
    target.ll_countdown = null;
    target.mCountdownView = null;

    // Detaching the listeners stops the views from calling target.click on an activity whose
    // fields are already null.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
  }
}
