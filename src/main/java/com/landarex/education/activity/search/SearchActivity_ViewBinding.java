/*
 * Connects SearchActivity to its layout: the constructor looks up each required view by id,
 * assigns the five view fields, and wires four clickable views to the activity's click method
 * through debounced listeners. unbind reverses this, clearing the fields and detaching the
 * listeners, and may run only once.
 */
package com.landarex.education.activity.search;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a second unbind sees null and throws.
   */
  private SearchActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewHomePageLeftOption;

  private View viewSearch;

  private View viewDelete;

  private View viewDeleteHistroy;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root to search, which covers the whole content set by
    // setContentView; binding before setContentView would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change surfaces at binding time rather than as a later null.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
      target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'mFlowLayoutHot'", TagFlowLayout.class);
    target.mFlowLayoutHistroy = Utils.findRequiredViewAsType(source, R.id.flowlayout_histroy, "field 'mFlowLayoutHistroy'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewHomePageLeftOption = view;
    // Every listener forwards to the same click method, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_histroy, "method 'click'");
    viewDeleteHistroy = view;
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_more_message_notice_title = null;
      target.tv_home_page_ceter_option = null;
    target.et_search = null;
    target.mFlowLayoutHot = null;
    target.mFlowLayoutHistroy = null;

    // Listeners are removed so the views no longer hold references to this binding's target.
    viewHomePageLeftOption.setOnClickListener(null);
    viewHomePageLeftOption = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeleteHistroy.setOnClickListener(null);
    viewDeleteHistroy = null;
  }
}
