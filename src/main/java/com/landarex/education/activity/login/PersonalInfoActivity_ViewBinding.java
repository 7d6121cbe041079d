/*
 * Wires PersonalInfoActivity's views and click handler. The constructor finds each required view
 * under the given root, assigns it to the activity's fields, and attaches debouncing listeners
 * that forward the four clickable views to click. unbind undoes this by nulling the fields and
 * removing the listeners, and it may run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; a second unbind detects this and throws.
   */
  private PersonalInfoActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View viewLeftOption;

  private View viewHeadImage;

  private View viewCity;

  private View viewSubmit;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the quoted field if the view is missing or has the wrong
    // type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls click once.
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
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'click'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    viewSubmit = view;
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
    PersonalInfoActivity target = this.target;
    // Fails on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.name = null;
    target.city = null;
    target.head_image = null;

    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
