/*
 * Links ContentShareActivity's annotated fields to views found by id in a source view, and routes
 * taps on the back, collection, search and clear buttons to its click method. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls the fields and detaches the
 * listeners, and may run only once.
 */
package com.landarex.education.activity.spread;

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

public class ContentShareActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear its fields; it is null after unbind.
   */
  private ContentShareActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View leftOptionView;

  private View rightOptionView;

  private View deleteView;

  private View searchView;

  @UiThread
  public ContentShareActivity_ViewBinding(ContentShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentShareActivity_ViewBinding(final ContentShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type; the string names the field in that error.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // This view is both a field and a click target, so it is fetched untyped and then cast.
    view = Utils.findRequiredView(source, R.id.tv_home_page_right_option_with_image, "field 'tv_home_page_right_option_with_image' and method 'click'");
    target.tv_home_page_right_option_with_image = Utils.castView(view, R.id.tv_home_page_right_option_with_image, "field 'tv_home_page_right_option_with_image'", TextView.class);
    rightOptionView = view;
    // A debouncing listener that ignores rapid repeated taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentShareActivity target = this.target;
    // Because target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_home_page_right_option_with_image = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;

    // Detaching the listeners drops their reference to the activity.
    rightOptionView.setOnClickListener(null);
    rightOptionView = null;
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
