/*
 * Binds MyFormsActivity's title and underline fields to views in its window. It sends clicks from
 * three views, the back option and the two tab buttons, to the single changeTab method, which
 * tells them apart by view id. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind runs once, nulling the fields and clearing all three listeners.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyFormsActivity_ViewBinding implements Unbinder {
    private MyFormsActivity target;

    /**
     * One field per clickable view, held only so unbind can clear each listener.
     */
    private View viewLeftOption;
    private View viewProduct;
    private View viewContent;

    @UiThread
    public MyFormsActivity_ViewBinding(MyFormsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFormsActivity_ViewBinding(final MyFormsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing or the view is of the wrong type.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        // The underlines are only shown or hidden, so they are looked up as plain Views with no
        // type check.
        target.ll_left = Utils.findRequiredView(source, R.id.line_left, "field 'll_left'");
        target.ll_right = Utils.findRequiredView(source, R.id.line_right, "field 'll_right'");
        // The local view is reused for each clickable; storing it in its own field before reuse is
        // what lets unbind reach all three.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'changeTab'");
        viewLeftOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTab(v);
            }
        });
        // The tab button is bound for clicks, not checked changes, so tapping the current tab
        // again still calls changeTab and repeats the same hide-and-show transaction.
        view = Utils.findRequiredView(source, R.id.rb_product, "method 'changeTab'");
        viewProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTab(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_content, "method 'changeTab'");
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTab(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFormsActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.ll_left = null;
        target.ll_right = null;

        viewLeftOption.setOnClickListener(null);
        viewLeftOption = null;
        viewProduct.setOnClickListener(null);
        viewProduct = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
