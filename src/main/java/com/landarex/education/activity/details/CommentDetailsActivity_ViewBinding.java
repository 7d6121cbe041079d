/*
 * Binds the comment-details screen's title, comment header, reply list and swipe layout onto the
 * activity's fields. Clicks on the back option and the reply button both go to the activity's
 * click method, which branches on view id. Every lookup is required, so the layout must contain
 * each id. Both debounced listeners are kept in fields so that unbind can detach them after
 * nulling the views, and a second unbind throws.
 */
package com.landarex.education.activity.details;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
    private CommentDetailsActivity target;
    private View viewBack;
    private View viewReply;

    @UiThread
    public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
        // The layout id reply_list is bound to mRecyclerView. The error text names the field, so a
        // missing view is reported by its Java name.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Back and reply have no fields of their own; each view is kept only so unbind can reach
        // it, and both lead to the same click method.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reply, "method 'click'");
        this.viewReply = view;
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
        CommentDetailsActivity target = this.target;
        // A null target means this binding was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the binding counts as released before the fields are nulled.
            this.target = null;

            target.ll_more_message_notice_title = null;
            target.tv_home_page_ceter_option = null;
            target.tv_name = null;
            target.tv_content = null;
            target.tv_time = null;
            target.user_icon = null;
            target.mRecyclerView = null;
            target.mSwipeRefreshLayout = null;
            // Removing the listeners drops the activity reference they captured as target.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewReply.setOnClickListener(null);
            this.viewReply = null;
        }
    }
}
