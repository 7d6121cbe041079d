/*
 * Binds the views of an offline product details screen to fields of OffLineProductDetailsActivity
 * and sends clicks on seventeen of them to the activity's single click(View) method, using
 * ButterKnife helpers. The constructor looks up each view by id under a root view and casts it to
 * the field's type. For each clickable view it attaches a DebouncingOnClickListener and keeps the
 * view in a private field here. unbind() reverses this: it nulls every bound field on the
 * activity, detaches each stored listener and drops the stored views, and the instance cannot be
 * used again after that.
 */
package com.landarex.education.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

/**
 * Holds the activity reference and one View per clickable id, so unbind() can still detach
 * listeners after the activity's own fields have been nulled. An instance is only valid between
 * construction and the first unbind() call.
 */
public class OffLineProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a sign of a second
   * call and throws.
   */
  private OffLineProductDetailsActivity target;

  /**
   * Same object as target.tv_tel; it is kept here because unbind() nulls the activity field before
   * it removes this listener.
   */
  private View tvTelView;

  private View imageCollectView;

  private View bgView;

  private View makePhoneView;

  private View subcribeBgView;

  private View imgSubSelfView;

  private View imgSubOtherView;

  private View sendCodeView;

  /**
   * From here down the views are bound only for clicks and have no matching field on the activity,
   * so these private fields are their only reference.
   */
  private View leftOptionView;

  private View shareView;

  private View addressView;

  private View baomingView;

  private View commonView;

  private View telView;

  private View cancelView;

  private View closeView;

  private View subNowView;

  /**
   * Binds against the window's decor view, so every id is searched across the activity's whole
   * view tree. The window must already hold its content, or the required lookups below fail.
   */
  @UiThread
  public OffLineProductDetailsActivity_ViewBinding(OffLineProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields and listeners in a fixed order. Each required lookup throws
   * IllegalStateException, naming the field or method from its description string, when the id is
   * absent. A layout lacking R.id.close, for example, fails here after the earlier fields on
   * target have already been set.
   */
  @UiThread
  public OffLineProductDetailsActivity_ViewBinding(final OffLineProductDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every clickable id: the view is looked up once into it, then
    // cast for the field and given a listener, so the field and the listener share one view
    // instance.
    View view;
    // findRequiredViewAsType both finds and casts; if the view with this id is of another class,
    // it throws instead of returning null.
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.ll_off_details = Utils.findRequiredViewAsType(source, R.id.ll_off_details, "field 'll_off_details'", LinearLayout.class);
    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicRecyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'click'");
    target.tv_tel = Utils.castView(view, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    tvTelView = view;
    // Every listener here calls the same click(View) on the activity, which receives the tapped
    // view and must tell the ids apart itself. The debouncing base class drops a click that
    // arrives before it has re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_collect, "field 'image_collect' and method 'click'");
    target.image_collect = Utils.castView(view, R.id.image_collect, "field 'image_collect'", ImageView.class);
    imageCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.layout_make_phone = Utils.findRequiredViewAsType(source, R.id.layout_make_phone, "field 'layout_make_phone'", RelativeLayout.class);
    // mBg is a plain View, so no castView step is needed; the same view both fills the field and
    // takes a click.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'mBg' and method 'click'");
    target.mBg = view;
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_phone, "field 'tv_make_phone' and method 'click'");
    target.tv_make_phone = Utils.castView(view, R.id.tv_make_phone, "field 'tv_make_phone'", TextView.class);
    makePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mSubcribeBg follows the same pattern as mBg: an untyped field plus a click listener.
    view = Utils.findRequiredView(source, R.id.view_subcribe_bg, "field 'mSubcribeBg' and method 'click'");
    target.mSubcribeBg = view;
    subcribeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.layout_subcribe = Utils.findRequiredViewAsType(source, R.id.layout_subcribe, "field 'layout_subcribe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_sub_self, "field 'img_sub_self' and method 'click'");
    target.img_sub_self = Utils.castView(view, R.id.img_sub_self, "field 'img_sub_self'", ImageView.class);
    imgSubSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sub_other, "field 'img_sub_other' and method 'click'");
    target.img_sub_other = Utils.castView(view, R.id.img_sub_other, "field 'img_sub_other'", ImageView.class);
    imgSubOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The fields from here to ll_countdown are display and input views; only tv_send_code in this
    // group gets a listener.
    target.rl_vcode = Utils.findRequiredViewAsType(source, R.id.rl_vcode, "field 'rl_vcode'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    // The description names only the method, because this id has no field on the activity; the
    // view is held in leftOptionView alone.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'click'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoming, "method 'click'");
    baomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common, "method 'click'");
    commonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'click'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_now, "method 'click'");
    subNowView = view;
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
    OffLineProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity no longer points at its
    // views. This list must stay in step with the constructor, or a view is left referenced.
    target.tv_home_page_ceter_option = null;
    target.ll_off_details = null;
    target.refresh_root = null;
    target.scrollview = null;
    target.mRecyclerView = null;
    target.mPicRecyclerView = null;
    target.tv_name = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tv_address = null;
    target.tv_tel = null;
    target.tv_open_time = null;
    target.image_collect = null;
    target.layout_make_phone = null;
    target.mBg = null;
    target.tv_make_phone = null;
    target.mSubcribeBg = null;
    target.layout_subcribe = null;
    target.img_sub_self = null;
    target.img_sub_other = null;
    target.rl_vcode = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_vcode = null;
    target.mCountdownView = null;
    target.tv_send_code = null;
    target.ll_countdown = null;

    // Each listener is an anonymous class that holds the final activity reference. Removing the
    // listener stops the views from keeping the activity reachable, and the stored view is then
    // dropped.
    tvTelView.setOnClickListener(null);
    tvTelView = null;
    imageCollectView.setOnClickListener(null);
    imageCollectView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    makePhoneView.setOnClickListener(null);
    makePhoneView = null;
    subcribeBgView.setOnClickListener(null);
    subcribeBgView = null;
    imgSubSelfView.setOnClickListener(null);
    imgSubSelfView = null;
    imgSubOtherView.setOnClickListener(null);
    imgSubOtherView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    baomingView.setOnClickListener(null);
    baomingView = null;
    commonView.setOnClickListener(null);
    commonView = null;
    telView.setOnClickListener(null);
    telView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    subNowView.setOnClickListener(null);
    subNowView = null;
  }
}
