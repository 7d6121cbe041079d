/*
 * Binds the views of a product details screen to fields of ProductDetailsActivity and sends clicks
 * on seven views to the activity's click(View) method through ButterKnife helpers. The constructor
 * finds each id under a root view and casts it to the field's type. For the clickable views it
 * attaches a DebouncingOnClickListener and keeps each view in a private field. unbind() nulls the
 * activity's fields, detaches those seven listeners and forgets the views, and a second call
 * throws.
 */
package com.landarex.education.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;
import com.youth.banner.Banner;

/**
 * Holds the activity reference plus the seven clickable views. From leftOptionView on, four of
 * them have no activity field, so these private fields are their only reference.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null marks the binding as already cleared.
   */
  private ProductDetailsActivity target;

  private View rightOptionView;

  private View shareView;

  private View replyView;

  private View leftOptionView;

  private View baomingView;

  private View collectView;

  private View pkView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity tree;
   * the content must be set before this runs, or the required lookups fail.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills fields and listeners in source order. Any missing id or wrong view class throws
   * IllegalStateException with the quoted description string. By then the fields bound before the
   * failure have already been written to target.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // This view is both a field and a click target. It is found untyped once, cast with castView,
    // stored in rightOptionView and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option' and method 'click'");
    target.tv_home_page_right_option = Utils.castView(view, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option'", TextView.class);
    rightOptionView = view;
    // Each listener forwards to the single click(View) on the activity, which must branch on the
    // tapped view's id. The debouncing base class drops a click that comes before it has
    // re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.main_scv = Utils.findRequiredViewAsType(source, R.id.main_scv, "field 'main_scv'", NestedScrollView.class);
    target.rg_heros_state = Utils.findRequiredViewAsType(source, R.id.rg_heros_state, "field 'rg_heros_state'", RadioGroup.class);
    target.rl_introduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rl_introduce'", RelativeLayout.class);
    target.rl_activities = Utils.findRequiredViewAsType(source, R.id.rl_activities, "field 'rl_activities'", RelativeLayout.class);
    target.rl_replay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rl_replay'", RelativeLayout.class);
    target.rl_rules = Utils.findRequiredViewAsType(source, R.id.rl_rules, "field 'rl_rules'", RelativeLayout.class);
    // line1 to line4 are bound as plain View with findRequiredView, so any view class is accepted
    // for these ids; only their presence is checked.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'click'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_suozaidi = Utils.findRequiredViewAsType(source, R.id.tv_suozaidi, "field 'tv_suozaidi'", TextView.class);
    target.tv_shizirenshu = Utils.findRequiredViewAsType(source, R.id.tv_shizirenshu, "field 'tv_shizirenshu'", TextView.class);
    target.tv_shangxianshijian = Utils.findRequiredViewAsType(source, R.id.tv_shangxianshijian, "field 'tv_shangxianshijian'", TextView.class);
    target.tv_chanpinleixing = Utils.findRequiredViewAsType(source, R.id.tv_chanpinleixing, "field 'tv_chanpinleixing'", TextView.class);
    target.tv_jiagequjian = Utils.findRequiredViewAsType(source, R.id.tv_jiagequjian, "field 'tv_jiagequjian'", TextView.class);
    target.tv_shoukefangshi = Utils.findRequiredViewAsType(source, R.id.tv_shoukefangshi, "field 'tv_shoukefangshi'", TextView.class);
    target.tv_shoukeshijian = Utils.findRequiredViewAsType(source, R.id.tv_shoukeshijian, "field 'tv_shoukeshijian'", TextView.class);
    target.tv_shifouwaijiao = Utils.findRequiredViewAsType(source, R.id.tv_shifouwaijiao, "field 'tv_shifouwaijiao'", TextView.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_shoukemoshi = Utils.findRequiredViewAsType(source, R.id.tv_shoukemoshi, "field 'tv_shoukemoshi'", TextView.class);
    target.tv_biyezheng = Utils.findRequiredViewAsType(source, R.id.tv_biyezheng, "field 'tv_biyezheng'", TextView.class);
    // mRecyclerView is looked up by R.id.activity_list and mCommentRecyclerView by
    // R.id.comment_list. Field names and ids differ here, so a layout change must edit the id, not
    // the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentRecyclerView'", RecyclerView.class);
    // img_collect is bound only as an image, while the collect click is wired separately on
    // R.id.ll_collect further down; the image itself gets no listener.
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.rl_pk_badgeview = Utils.findRequiredViewAsType(source, R.id.rl_pk_badgeview, "field 'rl_pk_badgeview'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_reply_all_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_all_num, "field 'tv_reply_all_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_reply, "field 'img_reply' and method 'click'");
    target.img_reply = Utils.castView(view, R.id.img_reply, "field 'img_reply'", ImageView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_apprentice = Utils.findRequiredViewAsType(source, R.id.ll_apprentice, "field 'll_apprentice'", LinearLayout.class);
    target.ll_stright_sell = Utils.findRequiredViewAsType(source, R.id.ll_stright_sell, "field 'll_stright_sell'", LinearLayout.class);
    target.tv_comission_desc = Utils.findRequiredViewAsType(source, R.id.tv_comission_desc, "field 'tv_comission_desc'", TextView.class);
    target.tv_apprentice = Utils.findRequiredViewAsType(source, R.id.tv_apprentice, "field 'tv_apprentice'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_other_info = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tv_other_info'", TextView.class);
    target.tv_comission_return = Utils.findRequiredViewAsType(source, R.id.tv_comission_return, "field 'tv_comission_return'", TextView.class);
    target.image_partner_icon = Utils.findRequiredViewAsType(source, R.id.image_partner_icon, "field 'image_partner_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Views from here on have no activity field. The description string names only the method, and
    // that text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    leftOptionView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'click'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pk, "method 'click'");
    pkView = view;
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
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity stops referencing its
    // views. This list must match the constructor's list, or a view stays reachable.
    target.tv_home_page_ceter_option = null;
    target.tv_home_page_right_option = null;
    target.refresh_root = null;
    target.main_scv = null;
    target.rg_heros_state = null;
    target.rl_introduce = null;
    target.rl_activities = null;
    target.rl_replay = null;
    target.rl_rules = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.ll_share = null;
    target.tv_suozaidi = null;
    target.tv_shizirenshu = null;
    target.tv_shangxianshijian = null;
    target.tv_chanpinleixing = null;
    target.tv_jiagequjian = null;
    target.tv_shoukefangshi = null;
    target.tv_shoukeshijian = null;
    target.tv_shifouwaijiao = null;
    target.tv_keshi = null;
    target.tv_shoukemoshi = null;
    target.tv_biyezheng = null;
    target.mRecyclerView = null;
    target.mCommentRecyclerView = null;
    target.img_collect = null;
    target.rl_pk_badgeview = null;
    target.banner = null;
    target.tv_reply_all_num = null;
    target.img_reply = null;
    target.ll_apprentice = null;
    target.ll_stright_sell = null;
    target.tv_comission_desc = null;
    target.tv_apprentice = null;
    target.tv_term = null;
    target.tv_other_info = null;
    target.tv_comission_return = null;
    target.image_partner_icon = null;
    target.tv_name = null;
    target.tv_desc = null;

    // The anonymous listeners capture the final activity reference. Clearing them keeps the views
    // from holding the activity alive, and the stored view references are then dropped.
    rightOptionView.setOnClickListener(null);
    rightOptionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    baomingView.setOnClickListener(null);
    baomingView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    pkView.setOnClickListener(null);
    pkView = null;
  }
}
