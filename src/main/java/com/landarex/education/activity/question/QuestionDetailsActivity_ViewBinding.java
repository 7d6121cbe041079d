/*
 * Connects QuestionDetailsActivity's fields to the header, list and refresh views of its layout
 * and sends clicks on the back view to click(View). The constructor performs every lookup against
 * one root view. unbind clears each field and the listener and may run only once.
 */
package com.landarex.education.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  private View leftOptionView;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    // Using the decor view as root lets the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: an absent id or a wrong view type fails binding, and the
    // quoted description names the field.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.question_image = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'question_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    // Rapid repeated taps are filtered before being forwarded to click(View), which finishes the
    // activity.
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
    QuestionDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_question_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.question_image = null;

    // With every bound field and the listener cleared, neither the binding nor the back view holds
    // the activity any longer.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
  }
}
