/*
 * Wires PerfectProductsActivity's @BindView fields and its back-button click handler to views
 * found in the layout, and releases them again in unbind. The one-argument constructor searches
 * from the activity window's decor view. Each required lookup fails with an exception naming the
 * field when the id is missing, and the typed lookups also check the view's class. unbind clears
 * target first, so a second call throws.
 */
package com.landarex.education.activity.channalpage;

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
import com.youth.banner.Banner;

public class PerfectProductsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which marks the binding as cleared.
   */
  private PerfectProductsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View leftOptionView;

  @UiThread
  public PerfectProductsActivity_ViewBinding(PerfectProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectProductsActivity_ViewBinding(final PerfectProductsActivity target, View source) {
    this.target = target;

      // Every id below must be present under source; findRequiredViewAsType also casts the view to
      // the given class.
      target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
      target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
      target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.rb_zhiye = Utils.findRequiredViewAsType(source, R.id.rb_zhiye, "field 'rb_zhiye'", RadioButton.class);
      target.rb_k12 = Utils.findRequiredViewAsType(source, R.id.rb_k12, "field 'rb_k12'", RadioButton.class);
      target.rb_liuxue = Utils.findRequiredViewAsType(source, R.id.rb_liuxue, "field 'rb_liuxue'", RadioButton.class);
      target.rb_xingqu = Utils.findRequiredViewAsType(source, R.id.rb_xingqu, "field 'rb_xingqu'", RadioButton.class);
      target.rb_home_select = Utils.findRequiredViewAsType(source, R.id.rb_home_select, "field 'rb_home_select'", RadioGroup.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_fragment, "field 'mViewPager'", ViewPager.class);
      // The underline views are bound as plain View, so any view type in the layout fits.
      target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
      target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
      target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
      target.line_4 = Utils.findRequiredView(source, R.id.line_4, "field 'line_4'");

      View view;
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    // The debounced listener drops rapid repeat taps and forwards the rest to the activity's click
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PerfectProductsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


      // Nulling the fields drops the activity's references to its views.
      target.ll_more_message_notice_title = null;
      target.tv_home_page_ceter_option = null;
      target.banner = null;
      target.rb_zhiye = null;
      target.rb_k12 = null;
      target.rb_liuxue = null;
      target.rb_xingqu = null;
      target.rb_home_select = null;
      target.mViewPager = null;
      target.line_1 = null;
      target.line_2 = null;
      target.line_3 = null;
      target.line_4 = null;

    // Detaching the listener ends the reference from the view back to this binding and its target.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
  }
}
