/*
 * Connects the view fields of a SpreadFragment to the views in its inflated layout and later
 * releases them. The constructor looks up each id in source and assigns the result to the matching
 * field, casting it where the field has a specific widget type. unbind clears the same thirteen
 * fields and the stored target, so a second call finds no target and throws. ButterKnife.bind in
 * SpreadFragment.init is what produces this binding.
 */
package com.landarex.education.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class SpreadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SpreadFragment target;

  @UiThread
  public SpreadFragment_ViewBinding(SpreadFragment target, View source) {
    this.target = target;

    // Looks up the id under source and casts the view to the given class; the quoted text names
    // the field in the error raised when the view is absent or of another type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_left_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_left_option, "field 'tv_home_page_left_option'", RelativeLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.rb_shoutu = Utils.findRequiredViewAsType(source, R.id.rb_shoutu, "field 'rb_shoutu'", RadioButton.class);
    target.rb_zhiye = Utils.findRequiredViewAsType(source, R.id.rb_zhiye, "field 'rb_zhiye'", RadioButton.class);
    target.rb_k12 = Utils.findRequiredViewAsType(source, R.id.rb_k12, "field 'rb_k12'", RadioButton.class);
    target.rb_liuxue = Utils.findRequiredViewAsType(source, R.id.rb_liuxue, "field 'rb_liuxue'", RadioButton.class);
    target.rb_home_select = Utils.findRequiredViewAsType(source, R.id.rb_home_select, "field 'rb_home_select'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_fragment, "field 'mViewPager'", ViewPager.class);
    // The four underlines are plain View fields, so they are looked up without a target class or
    // cast.
    target.line_0 = Utils.findRequiredView(source, R.id.line_0, "field 'line_0'");
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is kept in a local so the fields can still be cleared after this.target is set
    // to null.
    SpreadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views from the released layout.
    target.ll_more_message_notice_title = null;
    target.tv_home_page_left_option = null;
    target.tv_home_page_ceter_option = null;
    target.rb_shoutu = null;
    target.rb_zhiye = null;
    target.rb_k12 = null;
    target.rb_liuxue = null;
    target.rb_home_select = null;
    target.mViewPager = null;
    target.line_0 = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
  }
}
