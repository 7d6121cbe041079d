/*
 * Wires GeneratePosterActivity's views and clicks: the constructor fills its four view fields from
 * the source view and routes the back and share buttons to click, and unbind undoes all of it
 * once.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class GeneratePosterActivity_ViewBinding implements Unbinder {

    private GeneratePosterActivity target;
    /**
     * These are kept only so unbind can detach their click listeners, since the activity has no
     * fields for these two views.
     */
    private View leftOptionView, shareBtnView;

    @UiThread
    public GeneratePosterActivity_ViewBinding(GeneratePosterActivity target) {
        // The window's decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneratePosterActivity_ViewBinding(final GeneratePosterActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the layout lacks the id,
        // instead of leaving the field null.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        leftOptionView = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        // The debouncing listener drops a repeat tap that arrives before the first is handled, so
        // a double tap on share does not start two permission requests.
        leftOptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        shareBtnView = Utils.findRequiredView(source, R.id.share_btn, "method 'click'");
        shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneratePosterActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.img_poster = null;
        target.scrollView = null;

        // Removing the listeners drops their references to target, so the views no longer keep the
        // activity reachable.
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }

}
