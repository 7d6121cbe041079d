/*
 * Attaches SearchChannelPageActivity to its view tree and detaches it again. The constructor must
 * run after setContentView because each lookup is required. unbind must run at most once, since it
 * nulls target first and a second call throws.
 */
package com.landarex.education.activity.search;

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

/**
 * Binds ten fields and routes the back option click to click.
 */
public class SearchChannelPageActivity_ViewBinding implements Unbinder {
  private SearchChannelPageActivity target;

  private View viewHomePageLeftOption;

  @UiThread
  public SearchChannelPageActivity_ViewBinding(SearchChannelPageActivity target) {
    // Searches from the decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChannelPageActivity_ViewBinding(final SearchChannelPageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException naming the field, so layout
    // edits are caught as soon as the activity binds.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
      target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.rb_offline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rb_offline'", RadioButton.class);
    target.rb_zhiye = Utils.findRequiredViewAsType(source, R.id.rb_zhiye, "field 'rb_zhiye'", RadioButton.class);
    target.rb_k12 = Utils.findRequiredViewAsType(source, R.id.rb_k12, "field 'rb_k12'", RadioButton.class);
    target.rb_home_select = Utils.findRequiredViewAsType(source, R.id.rb_home_select, "field 'rb_home_select'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_fragment, "field 'mViewPager'", ViewPager.class);
    // The three underline views are plain Views, so no type is checked for them.
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewHomePageLeftOption = view;
    // Clicks are debounced, so a quick double tap on the back option reaches click once.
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
    SearchChannelPageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind finds null and fails fast.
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

    // Detaching the listener drops the view's reference to the activity held through the listener.
    viewHomePageLeftOption.setOnClickListener(null);
    viewHomePageLeftOption = null;
  }
}
