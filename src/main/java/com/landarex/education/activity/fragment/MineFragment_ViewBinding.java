/*
 * Connects MineFragment's annotated fields and its click method to the views of an inflated
 * layout. The constructor looks up each id in the source view, stores the typed view in the
 * target's field, and attaches a debouncing click listener that forwards to target.click. Views
 * that carry a listener are also kept in private fields here, so unbind can later detach those
 * listeners. Lookups are required, so a missing id or a view of the wrong class fails while
 * binding rather than at first use. unbind clears all of this and may run only once.
 */
package com.landarex.education.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private MineFragment target;

  /**
   * Each view that gets a click listener has one of these fields, including the four rows that are
   * also target fields; unbind uses them to remove the listeners.
   */
  private View viewMySpreadCenter;

  private View viewMySpreadTools;

  private View viewVedios;

  private View viewTudi;

  private View viewInfo;

  private View viewMyOrder;

  private View viewRedPacket;

  private View viewCollect;

  private View viewRespone;

  private View viewSetting;

  private View viewAsk;

  private View viewNotice;

  private View viewReward;

  private View viewHelp;

  private View viewMoreNotice;

  private View viewMyWallet;

  private View viewTable;

  private View viewCard;

  private View viewGoTurnCash;

  /**
   * source is the view tree to search, such as the fragment's inflated root, and binding must
   * happen on the UI thread.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another class; the quoted text names the field in
    // that error message.
    target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_respone_num = Utils.findRequiredViewAsType(source, R.id.tv_respone_num, "field 'tv_respone_num'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    target.user_tel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'user_tel'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    // Views that are both a field and a click target are looked up once without a type and then
    // cast, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_my_spread_center, "field 'rl_my_spread_center' and method 'click'");
    target.rl_my_spread_center = Utils.castView(view, R.id.rl_my_spread_center, "field 'rl_my_spread_center'", RelativeLayout.class);
    viewMySpreadCenter = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches click only once in the usual case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_spread_tools, "field 'rl_my_spread_tools' and method 'click'");
    target.rl_my_spread_tools = Utils.castView(view, R.id.rl_my_spread_tools, "field 'rl_my_spread_tools'", RelativeLayout.class);
    viewMySpreadTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vedios, "field 'rl_vedios' and method 'click'");
    target.rl_vedios = Utils.castView(view, R.id.rl_vedios, "field 'rl_vedios'", RelativeLayout.class);
    viewVedios = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tudi, "field 'rl_tudi' and method 'click'");
    target.rl_tudi = Utils.castView(view, R.id.rl_tudi, "field 'rl_tudi'", RelativeLayout.class);
    viewTudi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_tudi = Utils.findRequiredViewAsType(source, R.id.tv_tudi, "field 'tv_tudi'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    // Views that only carry a click handler need no cast, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'click'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'click'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_red_packet, "method 'click'");
    viewRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'click'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_respone, "method 'click'");
    viewRespone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'click'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask, "method 'click'");
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'click'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'click'");
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'click'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_notice, "method 'click'");
    viewMoreNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'click'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table, "method 'click'");
    viewTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'click'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_turn_cash, "method 'click'");
    viewGoTurnCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * CallSuper obliges any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is checked and cleared first, so a second call fails straight away instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MineFragment's scroll callback sees refresh_root as null and skips its update.
    target.refresh_root = null;
    target.scrollview = null;
    target.tv_respone_num = null;
    target.user_icon = null;
    target.user_tel = null;
    target.user_id = null;
    target.rl_my_spread_center = null;
    target.rl_my_spread_tools = null;
    target.rl_vedios = null;
    target.rl_tudi = null;
    target.tv_card = null;
    target.tv_tudi = null;
    target.tv_my_money = null;

    // Removing each listener stops taps on views that are still attached from calling into the
    // fragment after unbinding.
    viewMySpreadCenter.setOnClickListener(null);
    viewMySpreadCenter = null;
    viewMySpreadTools.setOnClickListener(null);
    viewMySpreadTools = null;
    viewVedios.setOnClickListener(null);
    viewVedios = null;
    viewTudi.setOnClickListener(null);
    viewTudi = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewRedPacket.setOnClickListener(null);
    viewRedPacket = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewRespone.setOnClickListener(null);
    viewRespone = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewMoreNotice.setOnClickListener(null);
    viewMoreNotice = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewTable.setOnClickListener(null);
    viewTable = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewGoTurnCash.setOnClickListener(null);
    viewGoTurnCash = null;
  }
}
