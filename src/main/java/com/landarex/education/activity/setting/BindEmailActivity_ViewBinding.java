/*
 * Looks up the child views of a root view, stores them in fields of a BindEmailActivity, and sends
 * clicks on three of them to its click method. The constructor finds each id, checks its type and
 * assigns it. It also attaches three debounced listeners that forward to target.click. unbind
 * undoes this exactly once: it nulls the target's fields, detaches the listeners and drops every
 * reference held here. A second call throws.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as meaning the bindings are
   * already cleared.
   */
  private BindEmailActivity target;

  /**
   * Held only so unbind can detach the listener. The left-option and modify views have no field on
   * the target, so these three references are the only handles to them.
   */
  private View viewSendCode;

  private View viewLeftOption;

  private View viewModifyBtn;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    // A required lookup throws with this description if the id is absent. The description names
    // both the field and the click method the view serves.
    view = Utils.findRequiredView(source, R.id.tv_send_code_modify, "field 'tv_send_code_modify' and method 'click'");
    target.tv_send_code_modify = Utils.castView(view, R.id.tv_send_code_modify, "field 'tv_send_code_modify'", TextView.class);
    viewSendCode = view;
    // The debouncing listener drops a second click that arrives before its reset runs, so a quick
    // double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.click(v);
      }
    });
    target.et_code_modify = Utils.findRequiredViewAsType(source, R.id.et_code_modify, "field 'et_code_modify'", EditText.class);
    target.ll_countdown_modify = Utils.findRequiredViewAsType(source, R.id.ll_countdown_modify, "field 'll_countdown_modify'", LinearLayout.class);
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
    BindEmailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.et_user_phone = null;
    target.tv_send_code_modify = null;
    target.et_code_modify = null;
    target.ll_countdown_modify = null;
    target.mCountdownViewNew = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // target once it is unbound.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
  }
}
