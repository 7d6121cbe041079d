/*
 * Connects RedPacketDetailsActivity's annotated fields to views in its layout and sends clicks on
 * the back view to the activity's click method. ButterKnife.bind(this) in the activity leads to
 * this class. The one-argument constructor looks the views up under the window's decor view.
 * unbind clears every field and the listener and may run only once.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class RedPacketDetailsActivity_ViewBinding implements Unbinder {
	private RedPacketDetailsActivity target;

	/**
	 * Kept so that unbind can remove the listener it set.
	 */
	private View viewLeftOption;

	@UiThread
	public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RedPacketDetailsActivity_ViewBinding(final RedPacketDetailsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with an error that names the field when the id is missing
		// or has another view type, so a layout without a matching id breaks binding at startup.
		target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
		target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
		target.mUseRules = Utils.findRequiredViewAsType(source, R.id.tv_use_rules, "field 'mUseRules'", TextView.class);
		target.mTakeRules = Utils.findRequiredViewAsType(source, R.id.tv_take_rules, "field 'mTakeRules'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
		viewLeftOption = view;
		// DebouncingOnClickListener ignores a second click that arrives before the first has been
		// handled, so a quick double tap calls click(v) once.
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
		RedPacketDetailsActivity target = this.target;
		// target is nulled on the first call, so a second call throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_more_message_notice_title = null;
		target.tv_home_page_ceter_option = null;
		target.mSwipeRefreshLayout = null;
		target.mIcon = null;
		target.mName = null;
		target.mDate = null;
		target.mUseRules = null;
		target.mTakeRules = null;

		viewLeftOption.setOnClickListener(null);
		viewLeftOption = null;
	}
}
