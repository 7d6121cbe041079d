/*
 * Connects MyOrderActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id under the root, assigns the
 * matching field, and hooks the left title option to target.click. unbind nulls the same fields
 * and detaches the listener. The binding holds the activity until unbind, and unbind may run only
 * once.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private MyOrderActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View viewLeftOption;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // MyOrderActivity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field from the description string, if the id is
    // absent or the found view is of another class.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.rb_offline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rb_offline'", RadioButton.class);
    target.rb_zhiye = Utils.findRequiredViewAsType(source, R.id.rb_zhiye, "field 'rb_zhiye'", RadioButton.class);
    target.rb_k12 = Utils.findRequiredViewAsType(source, R.id.rb_k12, "field 'rb_k12'", RadioButton.class);
    target.rb_home_select = Utils.findRequiredViewAsType(source, R.id.rb_home_select, "field 'rb_home_select'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_fragment, "field 'mViewPager'", ViewPager.class);
    // The underlines are fetched untyped because their fields are plain View.
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
    // The description names the method, so a missing back view is reported against click rather
    // than a field.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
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
    MyOrderActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.rb_offline = null;
    target.rb_zhiye = null;
    target.rb_k12 = null;
    target.rb_home_select = null;
    target.mViewPager = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
  }
}
