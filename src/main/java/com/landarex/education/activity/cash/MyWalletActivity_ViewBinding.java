/*
 * Binds MyWalletActivity's six view fields from a root view and sends taps on three views to the
 * activity's click(View). The constructor looks up each id and throws on a missing or wrongly
 * typed view. The three clickable views are kept here only so that unbind() can detach their
 * listeners. unbind() clears the activity's fields and the listeners, and it throws if called a
 * second time.
 */
package com.landarex.education.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * These three views have no field in the activity. The binding keeps references to them only so
   * their listeners can be removed.
   */
  private View viewLeftOption;

  private View viewTurnCashNow;

  private View viewMoneyDetails;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // The id is swipeLayout while the field is mSwipeRefreshLayout. Only the id has to match the
    // layout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.tv_uncheck_money = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_money, "field 'tv_uncheck_money'", TextView.class);
    target.tv_can_take_money = Utils.findRequiredViewAsType(source, R.id.tv_can_take_money, "field 'tv_can_take_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    // The debouncing listener drops a tap that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_cash_now, "method 'click'");
    viewTurnCashNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_details, "method 'click'");
    viewMoneyDetails = view;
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
    // Nulling this.target before touching any field makes the null check the guard for every later
    // call.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.mSwipeRefreshLayout = null;
    target.tv_my_money = null;
    target.tv_uncheck_money = null;
    target.tv_can_take_money = null;

    // Dropping the listeners removes the views' references to anonymous listeners that point back
    // at the activity.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewTurnCashNow.setOnClickListener(null);
    viewTurnCashNow = null;
    viewMoneyDetails.setOnClickListener(null);
    viewMoneyDetails = null;
  }
}
