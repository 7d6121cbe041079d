/*
 * Connects QuestionActivity's fields to views in its layout and sends clicks on the back view and
 * the ask view to its click method. The constructor looks up each required view under one root
 * view and installs the click listeners. unbind reverses this and may run only once.
 */
package com.landarex.education.activity.question;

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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View leftOptionView;

  private View submitNewQuestionView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or has another view type; the
    // description string names the field in that error.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to click(View),
    // where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit_new_ques, "method 'click'");
    submitNewQuestionView = view;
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
    QuestionActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    submitNewQuestionView.setOnClickListener(null);
    submitNewQuestionView = null;
  }
}
