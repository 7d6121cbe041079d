/*
 * Connects SpreadLessonFragment's bound view fields and its click method to views in the inflated
 * layout, and undoes the link on unbind. The constructor looks up each required view by id,
 * assigns the three fields, and gives the delete and search views click listeners that forward to
 * click. unbind clears the fields and listeners so the views are no longer referenced.
 */
package com.landarex.education.activity.fragment.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class SpreadLessonFragment_ViewBinding implements Unbinder {
  private SpreadLessonFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230849;

  private View view2131231422;

  @UiThread
  public SpreadLessonFragment_ViewBinding(final SpreadLessonFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_product_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    view2131230849 = view;
    // The debouncing listener drops a rapid repeated click before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view2131231422 = view;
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
    SpreadLessonFragment target = this.target;
    // A second call to unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
  }
}
