/*
 * Binds the join screen's layout to a JoinFragment. Seven views are looked up by id into the
 * fragment's fields, and the buy button and agreement link get debounced click listeners that both
 * call the fragment's click(View). unbind() reverses this once, nulling the fields and detaching
 * the two listeners; a second call throws IllegalStateException.
 */
package com.landarex.education.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

public class JoinFragment_ViewBinding implements Unbinder {

	private JoinFragment target;

	private View buyView;
	private View dealView;

	@UiThread
	public JoinFragment_ViewBinding(final JoinFragment target, View source) {
		this.target = target;

		target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
		target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
		target.tv_home_page_left_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_left_option, "field 'tv_home_page_left_option'", RelativeLayout.class);
		target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
		target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
		// The checkbox is looked up by id tv_deal into field mCb. The lookup throws
		// IllegalStateException if that view is missing or is not a CheckBox.
		target.mCb = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'mCb'", CheckBox.class);
		target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
		// Kept only so unbind() can detach the listener, because the fragment has no field for the
		// buy button.
		buyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.deal, "method 'click'");
		dealView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	/**
	 * The target is cleared first so a repeated call fails at once. Removing the two listeners
	 * drops their captured reference to the fragment, so the views no longer call it.
	 */
	@Override
	@CallSuper
	public void unbind() {
		JoinFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_more_message_notice_title = null;
		target.tv_home_page_ceter_option = null;
		target.tv_home_page_left_option = null;
		target.refresh_root = null;
		target.scrollview = null;
		target.mCb = null;
		target.money = null;

		buyView.setOnClickListener(null);
		buyView = null;
		dealView.setOnClickListener(null);
		dealView = null;
	}
}
