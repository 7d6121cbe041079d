/*
 * Connects ContrastListActivity's annotated fields and its click method to the views of the
 * inflated layout, and undoes that link in unbind. The constructor looks up each view id in the
 * source view and assigns it to the matching activity field. For the six clickable views, it also
 * keeps the view in a field here and sets a listener that forwards to target.click. Those kept
 * references let unbind remove the listeners later. The activity's view fields have package
 * access, so this class in the same package can assign them directly.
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

/**
 * 对比列表
 */
public class ContrastListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ContrastListActivity target;

  private View rightOptionView;
  private View leftArrowView;
  private View leftCancelView;
  private View startContrastView;
  private View deleteView;
  private View addMoreView;

  @UiThread
  public ContrastListActivity_ViewBinding(ContrastListActivity target) {
    // Searches the activity's whole window through its decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrastListActivity_ViewBinding(final ContrastListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted field description if the id is missing or the view has
    // another type, so a layout change fails at bind time rather than as a later null field.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option' and method 'click'");
    target.tv_home_page_right_option = Utils.castView(view, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option'", TextView.class);
    rightOptionView = view;
    // DebouncingOnClickListener ignores a tap that arrives too soon after one it has just passed
    // on, before doClick forwards it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_arrow, "field 'tv_left_arrow' and method 'click'");
    target.tv_left_arrow = Utils.castView(view, R.id.tv_left_arrow, "field 'tv_left_arrow'", TextView.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_cancel, "field 'tv_left_cancel' and method 'click'");
    target.tv_left_cancel = Utils.castView(view, R.id.tv_left_cancel, "field 'tv_left_cancel'", TextView.class);
    leftCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The list and the refresh layout are only assigned, with no click listener, so they need no
    // kept reference for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contrast_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_contrast, "field 'tv_start_contrast' and method 'click'");
    target.tv_start_contrast = Utils.castView(view, R.id.tv_start_contrast, "field 'tv_start_contrast'", TextView.class);
    startContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detele, "field 'tv_detele' and method 'click'");
    target.tv_detele = Utils.castView(view, R.id.tv_detele, "field 'tv_detele'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_more, "field 'tv_add_more' and method 'click'");
    target.tv_add_more = Utils.castView(view, R.id.tv_add_more, "field 'tv_add_more'", TextView.class);
    addMoreView = view;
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
    ContrastListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_home_page_right_option = null;
    target.tv_left_arrow = null;
    target.tv_left_cancel = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_start_contrast = null;
    target.tv_detele = null;
    target.tv_add_more = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    rightOptionView.setOnClickListener(null);
    rightOptionView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    leftCancelView.setOnClickListener(null);
    leftCancelView = null;
    startContrastView.setOnClickListener(null);
    startContrastView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addMoreView.setOnClickListener(null);
    addMoreView = null;
  }
}
