/*
 * Binds TurnCashRecordActivity's title bar, list and refresh layout by id, and forwards
 * back-button clicks to click through a debouncing listener. unbind clears those fields and that
 * listener, and may run only once.
 */
package com.landarex.education.activity.cash;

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

public class TurnCashRecordActivity_ViewBinding implements Unbinder {
    private TurnCashRecordActivity target;
    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View leftOptionView;

    @UiThread
    public TurnCashRecordActivity_ViewBinding(TurnCashRecordActivity target) {
        // Looks views up from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TurnCashRecordActivity_ViewBinding(final TurnCashRecordActivity target, View source) {
        this.target = target;
        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        // Both are needed as soon as bind returns: initViews sets the refresh listener and
        // setupRecyclerView sets the adapter right after.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_record_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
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
        TurnCashRecordActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
    }
}
