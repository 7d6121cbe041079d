/*
 * Connects AskNewQuestionActivity's six annotated fields to layout views and sends clicks on five
 * views to the activity's click method. publish_choose_pic and rl_choose_pic are both fields and
 * click sources, so each is looked up once and then cast. The back, submit and go-back views only
 * get listeners. unbind nulls the fields and detaches all five listeners, and it may run only
 * once.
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

public class AskNewQuestionActivity_ViewBinding implements Unbinder {
	private AskNewQuestionActivity target;

	/**
	 * These references exist only so that unbind can detach the listeners it set.
	 */
	private View viewRlChoosePic;
	private View viewSubmit;
	private View viewPublishChoosePic;
	private View viewLeftOption;
	private View viewGoBack;

	@UiThread
	public AskNewQuestionActivity_ViewBinding(AskNewQuestionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AskNewQuestionActivity_ViewBinding(final AskNewQuestionActivity target, View source) {
		this.target = target;

		View view;
		target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
		target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
		// One lookup serves both the field and the listener. castView fails with an error if the
		// view is not an ImageView.
		view = Utils.findRequiredView(source, R.id.publish_choose_pic, "field 'publish_choose_pic' and method 'click'");
		target.publish_choose_pic = Utils.castView(view, R.id.publish_choose_pic, "field 'publish_choose_pic'", ImageView.class);
		viewPublishChoosePic = view;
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
		target.et_publish_title = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'et_publish_title'", EditText.class);
		target.et_publish_content = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'et_publish_content'", EditText.class);
		// The back, submit and go-back views have no field in the activity, so they are held only
		// here.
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
		// Every listener calls the same click(v). The activity tells the sources apart by
		// v.getId(), so each id must also be listed in its switch.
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
		AskNewQuestionActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_more_message_notice_title = null;
		target.tv_home_page_ceter_option = null;
		target.publish_choose_pic = null;
		target.rl_choose_pic = null;
		target.et_publish_title = null;
		target.et_publish_content = null;

		// Each anonymous listener holds the activity. Detaching them lets the views stop referring
		// to it after unbind.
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
