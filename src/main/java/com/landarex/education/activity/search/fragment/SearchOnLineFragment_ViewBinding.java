/*
 * Attaches a SearchOnLineFragment's list, refresh layout, search box and type spinner to views
 * found by id in the inflated layout, and routes taps on the delete button to its click method.
 * unbind undoes this and may run only once.
 */
package com.landarex.education.activity.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;

public class SearchOnLineFragment_ViewBinding implements Unbinder {
  private SearchOnLineFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on the delete button.
   */
  private View clickSource;

  @UiThread
  public SearchOnLineFragment_ViewBinding(final SearchOnLineFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or its view is not of the
    // given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    clickSource = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    ((View) clickSource).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOnLineFragment target = this.target;
    // A second call finds target already nulled and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;
    target.spinner_type = null;

    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
