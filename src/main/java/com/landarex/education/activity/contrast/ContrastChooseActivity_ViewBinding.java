/*
 * Binds ContrastChooseActivity's annotated fields to views under a root view and routes clicks on
 * the back and collect views to its click method, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view. Each click listener is a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed into one.
 */
package com.landarex.education.activity.contrast;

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

public class ContrastChooseActivity_ViewBinding implements Unbinder {
  private ContrastChooseActivity target;

  /**
   * Kept so that unbind can detach the listener.
   */
  private View leftOptionView;

  private View collectView;

  @UiThread
  public ContrastChooseActivity_ViewBinding(ContrastChooseActivity target) {
    // The activity must already have its content view set, or the required lookups below find
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrastChooseActivity_ViewBinding(final ContrastChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contrast_choose_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'click'");
    collectView = view;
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
    ContrastChooseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
