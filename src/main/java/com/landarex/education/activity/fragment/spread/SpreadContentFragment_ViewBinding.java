/*
 * Attaches a SpreadContentFragment to its inflated layout. It fills the fragment's list,
 * swipe-refresh and search-box fields by view id, and makes the delete and search views call the
 * fragment's click method. unbind clears those fields and listeners and may be called only once.
 */
package com.landarex.education.activity.fragment.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class SpreadContentFragment_ViewBinding implements Unbinder {
    private SpreadContentFragment target;

    /**
     * Both views are kept so that unbind can detach the click listeners it installed.
     */
    private View deleteView;

    private View searchView;

    @UiThread
    public SpreadContentFragment_ViewBinding(final SpreadContentFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws here; the quoted text identifies the
        // field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
        deleteView = view;
        // Repeated clicks that arrive before the previous click is handled are ignored by the
        // debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()  {
        SpreadContentFragment target = this.target;
        // Clearing target makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.et_search = null;

        // Detaching the listeners releases their hold on the fragment.
        deleteView.setOnClickListener(null);
        deleteView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
