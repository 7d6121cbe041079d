/*
 * Assigns MoneyRedpacketFragment's refresh_root and mRecyclerView from the inflated view by id and
 * clears them in unbind. findRequiredViewAsType looks each id up under source and casts it to the
 * field's type. unbind nulls both fields and its own target.
 */
package com.landarex.education.activity.fragment.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

public class MoneyRedpacketFragment_ViewBinding implements Unbinder {
  private MoneyRedpacketFragment target;

  @UiThread
  public MoneyRedpacketFragment_ViewBinding(MoneyRedpacketFragment target, View source) {
    this.target = target;

    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.redpacket_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyRedpacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above with
    // IllegalStateException.
    this.target = null;

    target.refresh_root = null;
    target.mRecyclerView = null;
  }
}
