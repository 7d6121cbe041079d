/*
 * Binds PartnerAllClassifActivity's two lists, refresh layout and search box from a given root
 * view. Clicks on the back option and the delete icon go to the activity's click(View) through
 * debouncing listeners. Those two views have no activity field, so this object keeps them in order
 * to detach their listeners in unbind(), which may run only once.
 */
package com.landarex.education.activity.classify;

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

public class PartnerAllClassifActivity_ViewBinding implements Unbinder {
    private PartnerAllClassifActivity target;
    private View leftOptionView;
    private View deleteView;

    @UiThread
    public PartnerAllClassifActivity_ViewBinding(PartnerAllClassifActivity target) {
        // The decor view is the lookup root, so every required ID must exist in the window's view
        // tree, or construction throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerAllClassifActivity_ViewBinding(final PartnerAllClassifActivity target, View source) {
        this.target = target;

        target.mClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'mClassifyRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerAllClassifActivity target = this.target;
        // A second unbind() fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassifyRecyclerView = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.et_search = null;

        // Only these two views carry listeners; the fields nulled above never had one.
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
