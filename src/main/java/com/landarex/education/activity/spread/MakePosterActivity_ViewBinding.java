/*
 * Binds MakePosterActivity's annotated view fields and routes clicks on the back, add and generate
 * views to its click method, then undoes all of this in unbind. The one-argument constructor
 * searches the window's decor view; the two-argument one accepts any root view. Each click view is
 * kept in a field so unbind can detach its debouncing listener.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;

public class MakePosterActivity_ViewBinding implements Unbinder {
  private MakePosterActivity target;

  private View view2131231373;

  private View view2131230776;

  private View view2131230782;

  @UiThread
  public MakePosterActivity_ViewBinding(MakePosterActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePosterActivity_ViewBinding(final MakePosterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist with the given type; the quoted text names the field
    // when it doesn't.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    // Kept so unbind can remove this listener later.
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate, "method 'click'");
    view2131230782 = view;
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
    MakePosterActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.img_poster = null;
    target.scrollView = null;
    target.spinner_type = null;
    target.spinner_from = null;

    // Removing the listeners stops these views from holding references to the activity.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
