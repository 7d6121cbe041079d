/*
 * Connects ModifyCardActivity's fields to the views in its layout and sends taps on eight views to
 * the activity's click(View). The constructor looks up each id under a root view and stores
 * fifteen of the views in the activity's fields. The eight tappable views are also kept in this
 * binding's own fields so that unbind() can detach their listeners later. unbind() clears all
 * fifteen activity fields and all eight listeners, and it may run only once per binding.
 */
package com.landarex.education.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;

public class ModifyCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and a null value is then the
   * sign that the bindings are already cleared.
   */
  private ModifyCardActivity target;

  /**
   * Held only so that unbind() can remove the click listener. The same view also sits in
   * target.img_up_side.
   */
  private View viewImgUpSide;

  private View viewImgDownSide;

  private View viewBtnProvince;

  private View viewBtnCity;

  private View viewBtnBank;

  private View viewTvSendCode;

  /**
   * The back view and the confirm button (next field) are bound only for clicks, so these two
   * fields are the binding's only references to them.
   */
  private View viewLeftOption;

  private View viewBtnConfirm;

  /**
   * Uses the window's decor view as the search root, so each id must already be inflated somewhere
   * in the activity's content.
   */
  @UiThread
  public ModifyCardActivity_ViewBinding(ModifyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception that quotes its description string when the id is absent or
   * the view has the wrong class. A layout change that drops or retypes one of these ids therefore
   * breaks the screen at bind time.
   */
  @UiThread
  public ModifyCardActivity_ViewBinding(final ModifyCardActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bank_full_name = Utils.findRequiredViewAsType(source, R.id.et_bank_full_name, "field 'et_bank_full_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_idcard_num = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'et_idcard_num'", EditText.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.img_up_side, "field 'img_up_side' and method 'click'");
    target.img_up_side = Utils.castView(view, R.id.img_up_side, "field 'img_up_side'", ImageView.class);
    viewImgUpSide = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier debounced click has
    // finished being handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click receives the tapped view itself, so one method serves all eight click sources.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down_side, "field 'img_down_side' and method 'click'");
    target.img_down_side = Utils.castView(view, R.id.img_down_side, "field 'img_down_side'", ImageView.class);
    viewImgDownSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_province, "field 'btn_province' and method 'click'");
    target.btn_province = Utils.castView(view, R.id.btn_province, "field 'btn_province'", Button.class);
    viewBtnProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'btn_city' and method 'click'");
    target.btn_city = Utils.castView(view, R.id.btn_city, "field 'btn_city'", Button.class);
    viewBtnCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank, "field 'btn_bank' and method 'click'");
    target.btn_bank = Utils.castView(view, R.id.btn_bank, "field 'btn_bank'", Button.class);
    viewBtnBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The id et_user_login_phonecode differs from the field name mEtPhoneCode. Layout edits must
    // keep the id, not the field name.
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_user_login_phonecode, "field 'mEtPhoneCode'", EditText.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    // Bound for clicks only, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    viewBtnConfirm = view;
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
    // The target is copied and then nulled before anything is cleared, so a second unbind() hits
    // the null check and throws instead of clearing twice.
    ModifyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.et_name = null;
    target.et_bank_full_name = null;
    target.et_bank_num = null;
    target.et_idcard_num = null;
    target.img_up_side = null;
    target.img_down_side = null;
    target.btn_province = null;
    target.btn_city = null;
    target.btn_bank = null;
    target.mEtPhoneCode = null;
    target.mCountdownView = null;
    target.tv_send_code = null;
    target.ll_countdown = null;

    // Removing each listener means these views no longer hold anonymous listeners that reference
    // the activity.
    viewImgUpSide.setOnClickListener(null);
    viewImgUpSide = null;
    viewImgDownSide.setOnClickListener(null);
    viewImgDownSide = null;
    viewBtnProvince.setOnClickListener(null);
    viewBtnProvince = null;
    viewBtnCity.setOnClickListener(null);
    viewBtnCity = null;
    viewBtnBank.setOnClickListener(null);
    viewBtnBank = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
