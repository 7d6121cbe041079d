/*
 * Attaches the activity's views by id and wires its click handler. The constructor fills the five
 * view fields and routes clicks on the back and delete views to click(); unbind undoes each
 * assignment and removes both listeners.
 */
package com.landarex.education.activity.channalpage;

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

public class OffLinePartnerActivity_ViewBinding implements Unbinder {
  private OffLinePartnerActivity target;

  private View leftOptionView;

  private View deleteView;

  @UiThread
  public OffLinePartnerActivity_ViewBinding(OffLinePartnerActivity target) {
    // The one-argument form looks up the views from the window's decor view, so any id in the
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLinePartnerActivity_ViewBinding(final OffLinePartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    target.spinner_sort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinner_sort'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    // Kept so unbind can detach the listener.
    leftOptionView = view;
    // Both views share one click method, which tells them apart by id; the debouncing listener
    // drops rapid repeated clicks.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLinePartnerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;
    target.spinner_type = null;
    target.spinner_sort = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
