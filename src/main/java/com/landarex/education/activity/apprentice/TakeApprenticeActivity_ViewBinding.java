/*
 * Binds TakeApprenticeActivity's three view fields and wires four tappable views to the activity's
 * single click method: back, share poster, share invite and invitee list. unbind undoes all of it.
 * Views are looked up by id under the given root, which defaults to the window's decor view, and a
 * missing view or one of the wrong type fails at bind time. Each listener is debouncing, so rapid
 * repeated taps are filtered before they reach click, where the view id picks the action.
 */
package com.landarex.education.activity.apprentice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class TakeApprenticeActivity_ViewBinding implements Unbinder {
  private TakeApprenticeActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231373;

  private View view2131231255;

  private View view2131231253;

  private View view2131231073;

  @UiThread
  public TakeApprenticeActivity_ViewBinding(TakeApprenticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeApprenticeActivity_ViewBinding(final TakeApprenticeActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_post, "method 'click'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_apprentice, "method 'click'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_apprentice, "method 'click'");
    view2131231073 = view;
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
    TakeApprenticeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_code = null;

    // Each anonymous listener holds the activity, so removing the listeners also drops the views'
    // references to it.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
