/*
 * Binds the home screen's layout to a HomeFragment. The constructor looks up thirteen views by
 * resource id and stores them in the fragment's fields. It then attaches a debounced click
 * listener to fourteen more views, and each listener forwards to the fragment's single click(View)
 * method, which tells them apart by view id. Those fourteen views are also kept in this object's
 * own fields, because the fragment has no reference to them and unbind() needs them to detach the
 * listeners. The constructor runs on the UI thread against an inflated layout, and unbind() may be
 * called only once.
 */
package com.landarex.education.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.landarex.education.utils.view.CustomSwipeToRefresh;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {

	/**
	 * Fragment whose fields this object fills and later clears. unbind() sets this to null, which
	 * is how a second unbind() call is detected.
	 */
	private HomeFragment target;

	/**
	 * Views wired only for clicks. Each one is held here so unbind() can remove its listener,
	 * since the fragment keeps no field for it.
	 */
	private View rlLocationView;
	private View tvSearchView;
	private View ll1View;
	private View ll2View;
	private View ll3View;
	private View ll4View;
	private View ll5View;
	private View ll6View;
	private View ll7View;
	private View ll8View;
	private View llAboutUsView;
	private View llConectUsView;
	private View llTerraceView;
	private View llFeedbackView;

	/**
	 * Each lookup throws IllegalStateException, naming the quoted field or method text, if source
	 * has no view with that id or the view is not of the requested class. A layout change that
	 * drops or retypes any of these views therefore fails here rather than later with a null
	 * field.
	 */
	@UiThread
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		target.refresh_root = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'refresh_root'", CustomSwipeToRefresh.class);
		target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
		target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
		target.image_item_5 = Utils.findRequiredViewAsType(source, R.id.image_item_5, "field 'image_item_5'", ImageView.class);
		target.image_item_6 = Utils.findRequiredViewAsType(source, R.id.image_item_6, "field 'image_item_6'", ImageView.class);
		target.image_item_7 = Utils.findRequiredViewAsType(source, R.id.image_item_7, "field 'image_item_7'", ImageView.class);
		target.tv_item_5 = Utils.findRequiredViewAsType(source, R.id.tv_item_5, "field 'tv_item_5'", TextView.class);
		target.tv_item_6 = Utils.findRequiredViewAsType(source, R.id.tv_item_6, "field 'tv_item_6'", TextView.class);
		target.tv_item_7 = Utils.findRequiredViewAsType(source, R.id.tv_item_7, "field 'tv_item_7'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'mRecyclerView'", RecyclerView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
		// One local is reused for every clickable view, and its value is copied into the matching
		// field before the listener is set, so each field holds the view its listener belongs to.
		View view;
		view = Utils.findRequiredView(source, R.id.rl_location, "method 'click'");
		rlLocationView = view;
		// ButterKnife's debouncing listener ignores a click that arrives before the main thread
		// has run the re-enable step posted by the previous click, so a fast double tap calls
		// click() once. All fourteen listeners pass the tapped view so click() can switch on its
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// This uses the constructor's final parameter, not this.target, so the listener
				// keeps calling the fragment even after unbind() clears the field. Only removing
				// the listener in unbind() ends that.
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
		tvSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_1, "method 'click'");
		ll1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_2, "method 'click'");
		ll2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_3, "method 'click'");
		ll3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_4, "method 'click'");
		ll4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_5, "method 'click'");
		ll5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_6, "method 'click'");
		ll6View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_7, "method 'click'");
		ll7View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_8, "method 'click'");
		ll8View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'click'");
		llAboutUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_conect_us, "method 'click'");
		llConectUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_terrace, "method 'click'");
		llTerraceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
		llFeedbackView = view;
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
		HomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refresh_root = null;
		target.scrollview = null;
		target.tv_location = null;
		target.banner = null;
		target.image_item_5 = null;
		target.image_item_6 = null;
		target.image_item_7 = null;
		target.tv_item_5 = null;
		target.tv_item_6 = null;
		target.tv_item_7 = null;
		target.mRecyclerView = null;
		target.mViewPager = null;
		target.magicIndicator = null;

		// Each anonymous listener captures the fragment, so without this a view that outlives the
		// binding would still call click() on it.
		rlLocationView.setOnClickListener(null);
		rlLocationView = null;
		tvSearchView.setOnClickListener(null);
		tvSearchView = null;
		ll1View.setOnClickListener(null);
		ll1View = null;
		ll2View.setOnClickListener(null);
		ll2View = null;
		ll3View.setOnClickListener(null);
		ll3View = null;
		ll4View.setOnClickListener(null);
		ll4View = null;
		ll5View.setOnClickListener(null);
		ll5View = null;
		ll6View.setOnClickListener(null);
		ll6View = null;
		ll7View.setOnClickListener(null);
		ll7View = null;
		ll8View.setOnClickListener(null);
		ll8View = null;
		llAboutUsView.setOnClickListener(null);
		llAboutUsView = null;
		llConectUsView.setOnClickListener(null);
		llConectUsView = null;
		llTerraceView.setOnClickListener(null);
		llTerraceView = null;
		llFeedbackView.setOnClickListener(null);
		llFeedbackView = null;
	}
}
