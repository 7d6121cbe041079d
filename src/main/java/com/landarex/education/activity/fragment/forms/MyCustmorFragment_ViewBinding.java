/*
 * Binds the five MyCustmorFragment view fields (the list, the swipe layout and three spinners)
 * from an inflated layout and clears them again. Each lookup finds the view by id and casts it to
 * the field's type, failing with the field name in the message when the id is missing or the type
 * differs. unbind sets target and all five fields to null.
 */
package com.landarex.education.activity.fragment.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;

public class MyCustmorFragment_ViewBinding implements Unbinder {
  private MyCustmorFragment target;

  @UiThread
  public MyCustmorFragment_ViewBinding(MyCustmorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    target.spinner_id = Utils.findRequiredViewAsType(source, R.id.spinner_id, "field 'spinner_id'", MaterialSpinner.class);
    target.spinner_status = Utils.findRequiredViewAsType(source, R.id.spinner_status, "field 'spinner_status'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustmorFragment target = this.target;
    // Calling unbind twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.spinner_type = null;
    target.spinner_id = null;
    target.spinner_status = null;
  }
}
