/*
 * Connects SettingActivity to its layout. The constructor looks up four views into the activity's
 * fields and attaches a debounced click listener to four views, each of which forwards to the
 * activity's click(). unbind() reverses this by clearing the fields and the listeners, and it
 * throws if it is called a second time.
 */
package com.landarex.education.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

/**
 * Wires SettingActivity's fields and click listeners. unbind() undoes the wiring and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null here is what marks the bindings as cleared.
   */
  private SettingActivity target;

  private View viewExit;

  private View viewBack;

  private View viewUpdate;

  private View viewDeal;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When no root view is given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // rl_exit is both a field and a click target, so one lookup feeds both. The description string
    // names the field in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'click'");
    target.rl_exit = Utils.castView(view, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    // Each clickable view is kept so unbind() can detach its listener later.
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, update and deal views are click-only: nothing in the activity is assigned from
    // them, and they are kept only for unbind().
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'click'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal, "method 'click'");
    viewDeal = view;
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
    SettingActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.version = null;
    target.rl_exit = null;

    // Each kept view loses its listener, so later taps no longer reach the activity that was
    // released above.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewDeal.setOnClickListener(null);
    viewDeal = null;
  }
}
