/*
 * Connects MyCollectActivity's @BindView fields and its click handler to views in the activity's
 * window, and undoes that link in unbind. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor does the lookups, stores each view in the
 * activity's field, and keeps the back option view so its listener can be cleared later. unbind
 * can run only once: it drops the activity reference first, then nulls each bound field and
 * detaches the click listener.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewLeftOption;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        // The decor view is the root of the whole window, so every id from the activity's layout
        // is found under it; this needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field in the quoted text, when the id is missing or
        // the view has another type, instead of leaving the field null.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.rb_offline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rb_offline'", RadioButton.class);
        target.rb_zhiye = Utils.findRequiredViewAsType(source, R.id.rb_zhiye, "field 'rb_zhiye'", RadioButton.class);
        target.rb_k12 = Utils.findRequiredViewAsType(source, R.id.rb_k12, "field 'rb_k12'", RadioButton.class);
        target.rb_liuxue = Utils.findRequiredViewAsType(source, R.id.rb_liuxue, "field 'rb_liuxue'", RadioButton.class);
        target.rb_home_select = Utils.findRequiredViewAsType(source, R.id.rb_home_select, "field 'rb_home_select'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_fragment, "field 'mViewPager'", ViewPager.class);
        // The underlines are only shown or hidden, so plain View lookups without a type check
        // suffice.
        target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
        target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
        target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
        target.line_4 = Utils.findRequiredView(source, R.id.line_4, "field 'line_4'");
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        viewLeftOption = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // quick double tap on back reaches click once.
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
        MyCollectActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.rb_offline = null;
        target.rb_zhiye = null;
        target.rb_k12 = null;
        target.rb_liuxue = null;
        target.rb_home_select = null;
        target.mViewPager = null;
        target.line_1 = null;
        target.line_2 = null;
        target.line_3 = null;
        target.line_4 = null;

        viewLeftOption.setOnClickListener(null);
        viewLeftOption = null;
    }
}
