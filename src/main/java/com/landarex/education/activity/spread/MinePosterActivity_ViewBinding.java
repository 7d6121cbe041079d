/*
 * Connects MinePosterActivity's view fields to views found by id in a source view, and routes the
 * back, left, right and share views to its click method through debouncing listeners. The views
 * that carry listeners are kept in fields so that unbind can detach them. unbind then nulls every
 * bound field, and it may be called only once per binding.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class MinePosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private MinePosterActivity target;

  /**
   * Views holding click listeners, kept so unbind can remove those listeners.
   */
  private View leftView;
  private View rightView;
  private View backView;
  private View shareView;

  @UiThread
  public MinePosterActivity_ViewBinding(MinePosterActivity target) {
    // Looks views up from the window's decor view, so it only finds them once setContentView has
    // run; initView calls ButterKnife.bind(this) after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePosterActivity_ViewBinding(final MinePosterActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is absent from
    // source, rather than leaving the field null.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.rl_viewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rl_viewpager'", RelativeLayout.class);
    // left is both a bound field and a click source, so the view is found once, cast for the field
    // and given a listener. The local variable shadows the field of the same name until it is
    // stored in it.
    View leftView = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'click'");
    target.left = Utils.castView(leftView, R.id.left, "field 'left'", ImageView.class);
    this.leftView = leftView;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to click, and all
    // four views go through the same click method.
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    View rightView = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
    target.right = Utils.castView(rightView, R.id.right, "field 'right'", ImageView.class);
    this.rightView = rightView;
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.none_poster = Utils.findRequiredViewAsType(source, R.id.none_poster, "field 'none_poster'", TextView.class);
    // The back and share views have no field in the activity, so only their listeners are set.
    View backView = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    View shareView = Utils.findRequiredView(source, R.id.share, "method 'click'");
    this.shareView = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePosterActivity target = this.target;
    // A second unbind throws here, since the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;

    target.mSwipeRefreshLayout = null;
    target.mViewpager = null;
    target.rl_viewpager = null;
    target.left = null;
    target.right = null;
    target.none_poster = null;

    // Listeners are detached before the view references are dropped, so these views no longer call
    // into the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
