/*
 * Connects SearchOffLineFragment to its inflated layout. The constructor finds each required view
 * by id and stores it in the fragment's fields, then routes taps on the delete and map views to
 * the fragment's click method; unbind undoes all of this and can run only once.
 */
package com.landarex.education.activity.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;

public class SearchOffLineFragment_ViewBinding implements Unbinder {
    private SearchOffLineFragment target;

    private View viewDelete;
    private View viewImageMap;

    @UiThread
    public SearchOffLineFragment_ViewBinding(final SearchOffLineFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if source lacks the id or the view has another type; the quoted text
        // names the field or method in that failure.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
        target.spinner_sort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinner_sort'", MaterialSpinner.class);
        view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
        viewDelete = view;
        // The debouncing listener ignores a tap that comes too soon after another and passes the
        // tapped view on, so click can switch on its id for both views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_map, "method 'click'");
        viewImageMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOffLineFragment target = this.target;
        // A second unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.et_search = null;
        target.spinner_type = null;
        target.spinner_sort = null;

        // Listeners are removed from the stored views so that they no longer reach the fragment.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewImageMap.setOnClickListener(null);
        viewImageMap = null;
    }
}
