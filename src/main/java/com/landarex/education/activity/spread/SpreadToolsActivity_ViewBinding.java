/*
 * Connects SpreadToolsActivity's two title fields and its click handler to the views under a
 * source view, and undoes that in unbind. The constructor assigns both fields and attaches a
 * debouncing listener forwarding to target.click on four views, which it keeps for unbind. unbind
 * works once: it nulls target first, so a second call throws, then clears the fields and detaches
 * all four listeners.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class SpreadToolsActivity_ViewBinding implements Unbinder {
    private SpreadToolsActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View qcCodeView;
    private View contentView;
    private View postView;
    private View leftOptionView;

    @UiThread
    public SpreadToolsActivity_ViewBinding(SpreadToolsActivity target) {
        // Uses the decor view as the root, so this constructor must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpreadToolsActivity_ViewBinding(final SpreadToolsActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, when the id is absent from the layout or the view has the
        // wrong type.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        // Debounced, so a quick double tap on a menu row does not start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'click'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_post, "method 'click'");
        postView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qccode, "method 'click'");
        qcCodeView = view;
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
        SpreadToolsActivity target = this.target;
        // A second unbind fails here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;

        // Detaching each listener removes the view's reference to the activity.
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        postView.setOnClickListener(null);
        postView = null;
        qcCodeView.setOnClickListener(null);
        qcCodeView = null;
    }
}
