/*
 * Binds MyCommentActivity's title, list and refresh-layout fields to views in the activity's
 * window and routes clicks on the back option to its click method. The constructor fills the same
 * four fields that unbind later nulls, and unbind also removes the listener it attached. unbind
 * can run only once.
 */
package com.landarex.education.activity.mine;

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

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    private View viewLeftOption;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        // The window's decor view is the search root, so the layout must already be set, as
        // onCreate does before initViews binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or of another type, so a layout
        // lacking comment_list or swipeLayout fails here at bind time.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        viewLeftOption = view;
        // Debounced: a click closely following another is dropped before reaching click.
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
        MyCommentActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        viewLeftOption.setOnClickListener(null);
        viewLeftOption = null;
    }
}
