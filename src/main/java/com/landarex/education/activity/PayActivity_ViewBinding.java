/*
 * Wires PayActivity's view fields and clicks to a view tree. The constructor looks up each
 * required view by id, casts it into the matching field, and gives the four clickable views
 * listeners that forward to PayActivity.click. The one-argument constructor uses the activity
 * window's decor view as that tree. unbind reverses this one time by nulling the fields and
 * detaching the listeners, and a second call throws IllegalStateException.
 */
package com.landarex.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  private PayActivity target;

  /**
   * Each of these view fields keeps a clickable view only so unbind can clear its listener. This
   * one holds tv_home_page_left_option, which has no field in PayActivity.
   */
  private View view2131231373;

  private View view2131230957;

  private View view2131230947;

  private View view2131231405;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Views that are both a field and a click target are found first and then cast, so the same
    // View object can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.img_weixin_pay, "field 'img_weixin_pay' and method 'click'");
    target.img_weixin_pay = Utils.castView(view, R.id.img_weixin_pay, "field 'img_weixin_pay'", ImageView.class);
    view2131230957 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which limits
    // double taps on tv_pay sending duplicate create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ali_pay, "field 'img_ali_pay' and method 'click'");
    target.img_ali_pay = Utils.castView(view, R.id.img_ali_pay, "field 'img_ali_pay'", ImageView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_need_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tv_need_pay_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'click'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is bound by its click method only, so no field is set and no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    view2131231373 = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mSwipeRefreshLayout = null;
    target.img_weixin_pay = null;
    target.img_ali_pay = null;
    target.et_invite_code = null;
    target.tv_need_pay_money = null;
    target.tv_pay = null;

    // Detaching the listeners stops these views from holding a reference to the activity after
    // unbind.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
