/*
 * Binds SearchActivity's annotated view fields and routes clicks on four views to its click
 * method, then undoes all of it in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first; each lookup fails with a message naming the
 * field or method if its id is missing. Each click view is kept in a field only so unbind can
 * detach its listener.
 */
package com.landarex.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View leftOptionView;

  private View searchView;

  private View deleteView;

  private View deleteHistroyView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each call finds the view by id and casts it to the given type, failing with the quoted field
    // name if the view is absent or of another type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'mFlowLayoutHot'", TagFlowLayout.class);
    target.mFlowLayoutHistroy = Utils.findRequiredViewAsType(source, R.id.flowlayout_histroy, "field 'mFlowLayoutHistroy'", TagFlowLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_histroy, "method 'click'");
    deleteHistroyView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners so the check above catches any repeated call.
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;
    target.mFlowLayoutHot = null;
    target.mFlowLayoutHistroy = null;
    target.ll_search = null;

    // Detaching the listeners stops them from calling back into an activity whose fields are
    // already null.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    deleteHistroyView.setOnClickListener(null);
    deleteHistroyView = null;
  }
}
