/*
 * Connects OrderOffLineFragment's RecyclerView and SwipeRefreshLayout fields to views in the
 * inflated layout, and clears those fields again through unbind.
 */
package com.landarex.education.activity.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class OrderOffLineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as spent.
   */
  private OrderOffLineFragment target;

  @UiThread
  public OrderOffLineFragment_ViewBinding(OrderOffLineFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has another type; the quoted field
    // name goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_offline_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOffLineFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
