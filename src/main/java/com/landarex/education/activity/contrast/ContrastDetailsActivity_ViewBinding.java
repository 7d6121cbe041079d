/*
 * Binds ContrastDetailsActivity's three annotated fields to views under a root view, by default
 * the window's decor view. It routes clicks on the back view to click through a
 * DebouncingOnClickListener, so repeated fast taps count once. unbind clears the fields and that
 * listener and may be called only once.
 */
package com.landarex.education.activity.contrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.contrastciew.FreeRecyclerView;

public class ContrastDetailsActivity_ViewBinding implements Unbinder {
  private ContrastDetailsActivity target;

  /**
   * Held so that unbind can remove its listener.
   */
  private View leftOptionView;

  @UiThread
  public ContrastDetailsActivity_ViewBinding(ContrastDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrastDetailsActivity_ViewBinding(final ContrastDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // The view must be a FreeRecyclerView, or findRequiredViewAsType throws.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", FreeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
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
    ContrastDetailsActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.rv = null;

    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
  }
}
