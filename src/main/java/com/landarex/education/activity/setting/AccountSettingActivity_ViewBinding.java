/*
 * Connects AccountSettingActivity's six annotated view fields and six clickable rows to the views
 * of its layout, and undoes this in unbind. The constructor finds each view, stores it in the
 * target's field, and gives each row a debouncing listener that forwards to the target's click
 * method. Each row's view is also kept here so unbind can remove its listener.
 */
package com.landarex.education.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AccountSettingActivity target;

  private View viewLeftOption;

  private View viewHeadImage;

  private View viewName;

  private View viewEmail;

  private View viewPassword;

  private View viewTel;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // All six rows forward to the same click method, which tells them apart by view id; the
    // debouncing wrapper drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_image, "method 'click'");
    viewHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'click'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'click'");
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'click'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'click'");
    viewPassword = view;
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
    AccountSettingActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.head_image = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_email = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // them.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
  }
}
