/*
 * Connects ChannlePageActivity to its layout: the constructor finds six views by id and stores
 * them in the activity's fields, then gives the left option, delete and search views click
 * listeners that each call the activity's click method. A missing view makes findRequiredView fail
 * with the quoted field or method name. unbind reverses this by clearing the fields, listeners and
 * target, and works only once.
 */
package com.landarex.education.activity.details;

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
import com.youth.banner.Banner;

public class ChannlePageActivity_ViewBinding implements Unbinder {
  private ChannlePageActivity target;

  private View viewLeftOption;

  private View viewDelete;

  private View viewSearch;

  @UiThread
  public ChannlePageActivity_ViewBinding(ChannlePageActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannlePageActivity_ViewBinding(final ChannlePageActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.page_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // The debouncing listener passes a click on only when no other click is being handled, then
    // hands the view to click, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    viewSearch = view;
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
    ChannlePageActivity target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.et_search = null;
    target.banner = null;

    // Listeners are removed along with the references, so the views no longer point back at the
    // activity.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
