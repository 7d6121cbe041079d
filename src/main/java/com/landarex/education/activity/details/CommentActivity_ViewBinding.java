/*
 * Binds the comment screen's title bar, send button and text field onto the activity's fields.
 * Clicks on the send button and on the back option both go to the activity's click method, which
 * tells them apart by view id. Listeners are debounced and kept in fields so that unbind can
 * detach them after it nulls the activity's views. unbind may run only once.
 */
package com.landarex.education.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;
    private View viewSend;
    private View viewBack;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        // The send button is both a field and a click source. It is looked up once as a plain View
        // so it can be kept for unbinding, and castView then checks that it is a TextView before
        // assigning it.
        view = Utils.findRequiredView(source, R.id.tv_home_page_right_option_send, "field 'tv_home_page_right_option_send' and method 'click'");
        target.tv_home_page_right_option_send = Utils.castView(view, R.id.tv_home_page_right_option_send, "field 'tv_home_page_right_option_send'", TextView.class);
        this.viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        // The back option has no field, only a click handler, so viewBack is the sole reference to
        // it.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        this.viewBack = view;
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
        CommentActivity target = this.target;
        // A null target means the bindings were already released, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ll_more_message_notice_title = null;
            target.tv_home_page_ceter_option = null;
            target.tv_home_page_right_option_send = null;
            target.et_content = null;
            // Removing the listeners drops their captured reference to the activity.
            this.viewSend.setOnClickListener(null);
            this.viewSend = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}
