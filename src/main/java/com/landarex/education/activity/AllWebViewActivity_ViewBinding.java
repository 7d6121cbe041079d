/*
 * Connects AllWebViewActivity's view fields and its back-arrow click to views from its layout, and
 * clears them again in unbind. ButterKnife.bind(this) in the activity creates an instance, whose
 * constructor looks up each view and fails at once if one is missing or of the wrong type.
 */
package com.landarex.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

import im.delight.android.webview.AdvancedWebView;

public class AllWebViewActivity_ViewBinding implements Unbinder {
    private AllWebViewActivity target;

    private View leftOptionView;

    /**
     * @param target 目标
     */
    @UiThread
    public AllWebViewActivity_ViewBinding(AllWebViewActivity target) {
        // With no explicit root, views are searched in the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllWebViewActivity_ViewBinding(final AllWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // and otherwise routes it to the activity's click method.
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
        AllWebViewActivity target = this.target;
        // A second unbind throws because target is nulled on the first call; after unbind, the
        // activity's view fields are null again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mWebView = null;

        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
    }
}
