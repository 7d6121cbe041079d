/*
 * Binds MyApprenticeActivity's view fields and its back-button click to views under a given root,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the root. Each view is looked up by id as required, so a missing view or one of the
 * wrong type fails at bind time. Taps on the left title option reach the activity's click method
 * through a debouncing listener that filters rapid repeated taps.
 */
package com.landarex.education.activity.apprentice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyApprenticeActivity_ViewBinding implements Unbinder {
  private MyApprenticeActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view2131231373;

  @UiThread
  public MyApprenticeActivity_ViewBinding(MyApprenticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApprenticeActivity_ViewBinding(final MyApprenticeActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shouyi_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_this_month = Utils.findRequiredViewAsType(source, R.id.tv_this_month, "field 'tv_this_month'", TextView.class);
    target.tv_last_month = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tv_last_month'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApprenticeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_this_month = null;
    target.tv_last_month = null;
    target.tv_all = null;

    // The anonymous listener holds the activity, so removing it also drops the view's path back to
    // the activity.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
