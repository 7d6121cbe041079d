/*
 * Binds the fragment's recycler view and swipe layout from the inflated root view, and sets both
 * fields back to null on unbind.
 */
package com.landarex.education.activity.fragment.perfect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class PerfectIntristFragment_ViewBinding implements Unbinder {
    private PerfectIntristFragment target;

    @UiThread
    public PerfectIntristFragment_ViewBinding(PerfectIntristFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_product_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectIntristFragment target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
