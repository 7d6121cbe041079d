/*
 * Connects ModifyNameActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and routes taps on the clear icon, back option and save button to
 * click. unbind undoes all of this. The constructor has to run before the activity uses those
 * fields, and unbind may run only once.
 */
package com.landarex.education.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means unbind has already run.
   */
  private ModifyNameActivity target;

  private View viewIvClear;

  private View viewLeftOption;

  private View viewModifyBtn;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // With no root given, lookups search the whole window through its decor view, so
    // setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type, rather than leaving the field null.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.tv_textchange = Utils.findRequiredViewAsType(source, R.id.tv_textchange, "field 'tv_textchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'click'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    // The clickable views are kept here only so that unbind can detach their listeners.
    viewIvClear = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable step
    // has run on the main thread, which stops an instant double tap on save from sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_modify_name = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'et_modify_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_btn, "method 'click'");
    viewModifyBtn = view;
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
    ModifyNameActivity target = this.target;
    // Calling unbind a second time throws here, before any of the already-nulled fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_textchange = null;
    target.iv_clear = null;
    target.et_modify_name = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
  }
}
