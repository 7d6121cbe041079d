/*
 * Binds the activity's five view fields to views looked up by id, and sends clicks on the back
 * option and the delete button to its click method. All lookups are required, so the constructor
 * has to run after the layout is set, and ButterKnife.bind(this) in initViews runs it. unbind
 * reverses the binding by nulling the fields and removing both listeners, and it can succeed only
 * once.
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
import com.youth.banner.Banner;

public class OnLinePartnerActivity_ViewBinding implements Unbinder {
  private OnLinePartnerActivity target;

  private View viewLeftOption;

  private View viewDelete;

  @UiThread
  public OnLinePartnerActivity_ViewBinding(OnLinePartnerActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePartnerActivity_ViewBinding(final OnLinePartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the field name goes
    // into the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
    viewDelete = view;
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
    OnLinePartnerActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;
    target.banner = null;
    target.spinner_type = null;

    // The listeners are removed through the stored views, since the activity has no fields for
    // these two views.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
