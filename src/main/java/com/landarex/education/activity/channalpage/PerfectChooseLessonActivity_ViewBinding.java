/*
 * Binds the activity's header text, list, refresh layout, banner and spinner by id, and sends
 * clicks on the left header option to its click method; unbind clears these fields and the
 * listener again. The one-argument constructor searches the window's decor view, and each required
 * lookup fails if the id is missing or the view has the wrong type.
 */
package com.landarex.education.activity.channalpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;
import com.youth.banner.Banner;

public class PerfectChooseLessonActivity_ViewBinding implements Unbinder {
  private PerfectChooseLessonActivity target;

  private View leftOptionView;

  @UiThread
  public PerfectChooseLessonActivity_ViewBinding(PerfectChooseLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectChooseLessonActivity_ViewBinding(final PerfectChooseLessonActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.perfect_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    // The view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    // The debouncing listener drops repeated taps that arrive too close together, so a double tap
    // calls click once.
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
    PerfectChooseLessonActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home_page_ceter_option = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.banner = null;
    target.spinner_type = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
  }
}
