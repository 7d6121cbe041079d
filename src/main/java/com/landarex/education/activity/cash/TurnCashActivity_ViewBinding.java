/*
 * Connects TurnCashActivity's annotated fields and its click method to the layout. The constructor
 * looks up each view by id and casts it into the matching field. It wraps the five clickable views
 * in listeners that forward to click, and keeps references to those views. unbind uses those
 * references to detach the listeners, then clears every bound field, and it may run only once per
 * binding.
 */
package com.landarex.education.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class TurnCashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private TurnCashActivity target;
    /**
     * The five click views are kept only so unbind can remove the listeners set on them.
     */
    private View leftOptionView;
    private View bindCardView;
    private View takeAllView;
    private View applyNowView;
    private View cashRecordView;

    @UiThread
    public TurnCashActivity_ViewBinding(TurnCashActivity target) {
        // Looks views up from the window's decor view, so the layout must already be set by
        // setContentView, as onCreate does before initViews calls bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TurnCashActivity_ViewBinding(final TurnCashActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_can_take_money = Utils.findRequiredViewAsType(source, R.id.tv_can_take_money, "field 'tv_can_take_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and re-enables it after the click is handled, so a fast double tap on apply is
        // not delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'click'");
        bindCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_all, "method 'click'");
        takeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_now, "method 'click'");
        applyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash_record, "method 'click'");
        cashRecordView = view;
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
        TurnCashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, every @BindView field of the activity is null.
        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mSwipeRefreshLayout = null;
        target.tv_bank_name = null;
        target.et_money = null;
        target.tv_can_take_money = null;

        // Listeners are removed before the references are dropped, because afterwards the views
        // can no longer be reached.
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        bindCardView.setOnClickListener(null);
        bindCardView = null;
        takeAllView.setOnClickListener(null);
        takeAllView = null;
        applyNowView.setOnClickListener(null);
        applyNowView = null;
        cashRecordView.setOnClickListener(null);
        cashRecordView = null;
    }
}
