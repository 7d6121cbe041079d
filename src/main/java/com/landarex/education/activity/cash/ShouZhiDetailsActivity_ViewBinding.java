/*
 * Fills six fields of ShouZhiDetailsActivity from a root view: the title bar, the title text, the
 * refresh layout, both filter spinners and the list.
 */
package com.landarex.education.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

/**
 * Binds ShouZhiDetailsActivity's fields and sends taps on the back view to target.click. unbind()
 * may run only once.
 */
public class ShouZhiDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind() clears this first, and its null value is how a repeated call is detected.
   */
  private ShouZhiDetailsActivity target;

  /**
   * The back view has no activity field, so this is unbind()'s only handle for detaching its
   * listener.
   */
  private View viewLeftOption;

  @UiThread
  public ShouZhiDetailsActivity_ViewBinding(ShouZhiDetailsActivity target) {
    // Uses the decor view as the search root, so the content layout must already be inflated or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouZhiDetailsActivity_ViewBinding(final ShouZhiDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // The view with id refresh_root must be a CustomSwipeToRefresh or a subclass of it, or the
    // type check in the lookup throws.
    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.spinner_brand = Utils.findRequiredViewAsType(source, R.id.spinner_brand, "field 'spinner_brand'", MaterialSpinner.class);
    target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", MaterialSpinner.class);
    // The id is income_list while the field is mRecyclerView. Only the id has to match the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.income_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced click has
    // been handled.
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
    ShouZhiDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.refresh_root = null;
    target.spinner_brand = null;
    target.spinner_from = null;
    target.mRecyclerView = null;

    // Removing the listener means the back view no longer references the activity through the
    // anonymous listener.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
  }
}
