/*
 * Binds MyRedPacketActivity's title views and back click to views under a root view, and clears
 * them again in unbind. The constructor and unbind touch the same two fields and one listener, so
 * a newly bound field must be added to both.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  private View viewLeftOption;

  @UiThread
  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    // Searches the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketActivity_ViewBinding(final MyRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is of another class.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // Debounced, so repeated rapid taps do not call click more than once.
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
    MyRedPacketActivity target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;

    // Removing the listener stops the back view from referencing the activity.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
  }
}
