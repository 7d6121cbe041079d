/*
 * Connects a ChooseLessonFragment to its inflated layout. The constructor finds each required view
 * by id, checks it against the field's type and stores it in the fragment. It also routes taps on
 * the search view to the fragment's click method through a debouncing listener. unbind undoes this
 * by nulling those fields and removing the listener, and it can run only once.
 */
package com.landarex.education.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

public class ChooseLessonFragment_ViewBinding implements Unbinder {
  private ChooseLessonFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View searchView;

  @UiThread
  public ChooseLessonFragment_ViewBinding(final ChooseLessonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.tv_home_page_left_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_left_option, "field 'tv_home_page_left_option'", RelativeLayout.class);
    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rp_choose_lesson = Utils.findRequiredViewAsType(source, R.id.rp_choose_lesson, "field 'rp_choose_lesson'", RadioGroup.class);
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    // The debouncing listener ignores a tap that comes too soon after one it has already passed
    // on.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLessonFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_home_page_left_option = null;
    target.refresh_root = null;
    target.mRecyclerView = null;
    target.rp_choose_lesson = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
