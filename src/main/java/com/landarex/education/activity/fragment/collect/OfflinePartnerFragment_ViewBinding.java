/*
 * Assigns OfflinePartnerFragment's two view fields from the views with ids collect_offline_list
 * and swipeLayout in the inflated layout, requiring each to be present and of the right type.
 * unbind sets both back to null and may run only once.
 */
package com.landarex.education.activity.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class OfflinePartnerFragment_ViewBinding implements Unbinder {
    private OfflinePartnerFragment target;

    @UiThread
    public OfflinePartnerFragment_ViewBinding(OfflinePartnerFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_offline_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflinePartnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so calling unbind a second time fails the null check
        // above with IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
