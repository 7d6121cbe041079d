/*
 * Binds NavigationActivity's annotated view fields to views found under a source view, and routes
 * clicks on the three route tabs and the back button to target.click through debouncing listeners.
 * unbind later nulls those fields and detaches the listeners, and it can run only once per
 * binding.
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

public class NavigationActivity_ViewBinding implements Unbinder {
    private NavigationActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields are nulled. The back view has no field on the target at all.
     */
    private View walkView;
    private View busView;
    private View driveView;
    private View backView;

    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        // Looks up views from the window's decor view, so the content view must be set before
        // binding, as NavigationActivity does by binding inside initData after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail when the layout lacks the id or the view has a different type,
        // so every bound id must exist in activity_navigation.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_walk, "field 'tv_walk' and method 'click'");
        target.tv_walk = Utils.castView(view, R.id.tv_walk, "field 'tv_walk'", TextView.class);
        walkView = view;
        // Each tab forwards to the same click method, which tells the tabs apart by view id. The
        // debouncing wrapper filters out repeated clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bus, "field 'tv_bus' and method 'click'");
        target.tv_bus = Utils.castView(view, R.id.tv_bus, "field 'tv_bus'", TextView.class);
        busView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_drive, "field 'tv_drive' and method 'click'");
        target.tv_drive = Utils.castView(view, R.id.tv_drive, "field 'tv_drive'", TextView.class);
        driveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_walk_time = Utils.findRequiredViewAsType(source, R.id.tv_walk_time, "field 'tv_walk_time'", TextView.class);
        target.tv_bus_time = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'tv_bus_time'", TextView.class);
        target.tv_drive_time = Utils.findRequiredViewAsType(source, R.id.tv_drive_time, "field 'tv_drive_time'", TextView.class);
        // The back button is bound only to the click method and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        // A second unbind throws, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.mMapView = null;
        target.tv_walk = null;
        target.tv_bus = null;
        target.tv_drive = null;
        target.tv_walk_time = null;
        target.tv_bus_time = null;
        target.tv_drive_time = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // click lambdas.
        walkView.setOnClickListener(null);
        walkView = null;
        busView.setOnClickListener(null);
        busView = null;
        driveView.setOnClickListener(null);
        driveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
