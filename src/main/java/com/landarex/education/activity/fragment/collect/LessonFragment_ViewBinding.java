/*
 * Assigns LessonFragment's two view fields from the views with ids collect_product_list and
 * swipeLayout in the inflated layout, requiring each to be present and of the right type. unbind
 * sets both fields back to null and may run only once.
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

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment target;

    @UiThread
    public LessonFragment_ViewBinding(LessonFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_product_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a second unbind fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
