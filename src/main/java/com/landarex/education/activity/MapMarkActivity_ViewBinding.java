/*
 * Connects MapMarkActivity's header views, map view and back-arrow click to views from its layout,
 * and undoes this in unbind. ButterKnife.bind(this) in initMap creates an instance, and each
 * lookup fails at once if the view is missing or of another type.
 */
package com.landarex.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.landarex.education.R;

public class MapMarkActivity_ViewBinding implements Unbinder {
    private MapMarkActivity target;

    private View leftOptionView;

    /**
     * @param target 目标
     */
    @UiThread
    public MapMarkActivity_ViewBinding(MapMarkActivity target) {
        // Searches from the window's decor view, so the layout must already be set, as onCreate
        // does before initMap.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapMarkActivity_ViewBinding(final MapMarkActivity target, View source) {
        this.target = target;

        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        // Debounced, so a repeated click arriving before the first is handled is dropped;
        // otherwise it calls the activity's click method, which finishes on the back arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        MapMarkActivity target = this.target;
        // Unbinding twice throws; the fields and the click listener are cleared so the binder
        // holds no views afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mMapView = null;

        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
    }
}
