/*
 * Connects ReplyQuestionActivity's layout to its fields and its click handler. The constructor
 * looks up each view by id in the source view and assigns five fields. It also sends clicks on
 * five views to click through debouncing listeners. The views that carry listeners are kept so
 * unbind can detach them later. unbind clears the fields and listeners and throws when called a
 * second time.
 */
package com.landarex.education.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class ReplyQuestionActivity_ViewBinding implements Unbinder {
  private ReplyQuestionActivity target;

  private View viewPublishChoosePic;

  private View viewLeftOption;

  private View viewRlChoosePic;

  private View viewSubmit;

  private View viewGoBack;

  @UiThread
  public ReplyQuestionActivity_ViewBinding(ReplyQuestionActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyQuestionActivity_ViewBinding(final ReplyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout or the view is not of the
    // given type.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.publish_choose_pic, "field 'publish_choose_pic' and method 'click'");
    target.publish_choose_pic = Utils.castView(view, R.id.publish_choose_pic, "field 'publish_choose_pic'", ImageView.class);
    viewPublishChoosePic = view;
    // The debouncing listener drops a repeated click that follows too quickly, which stops a fast
    // double tap from sending the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_pic, "field 'rl_choose_pic' and method 'click'");
    target.rl_choose_pic = Utils.castView(view, R.id.rl_choose_pic, "field 'rl_choose_pic'", RelativeLayout.class);
    viewRlChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_publish_content = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'et_publish_content'", EditText.class);
    // This view only takes clicks and has no field, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_btn, "method 'click'");
    viewGoBack = view;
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
    ReplyQuestionActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.publish_choose_pic = null;
    target.rl_choose_pic = null;
    target.et_publish_content = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    viewPublishChoosePic.setOnClickListener(null);
    viewPublishChoosePic = null;
    viewRlChoosePic.setOnClickListener(null);
    viewRlChoosePic = null;
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
