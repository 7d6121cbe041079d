/*
 * Binds LocationActivity's views and routes its click handler. The constructor looks up each
 * required view in the source view and assigns it to the activity's field. For the four clickable
 * views it also installs a debouncing listener that forwards to click(View). It keeps references
 * to those views so unbind can detach their listeners. unbind clears the target, nulls the
 * activity's view fields and removes the listeners; a second call throws IllegalStateException.
 */
package com.landarex.education.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    private View viewCurrentCity;

    private View viewLeftOption;

    private View viewDelete;

    private View viewRelocation;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.mFlowLayoutHistroy = Utils.findRequiredViewAsType(source, R.id.flowlayout_histroy, "field 'mFlowLayoutHistroy'", TagFlowLayout.class);
        // tv_current_city is both a field and a click target, so it is found as a plain view, then
        // cast to TextView and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tv_current_city' and method 'click'");
        target.tv_current_city = Utils.castView(view, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
        viewCurrentCity = view;
        // The debouncing wrapper drops rapid repeat clicks before forwarding to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_current_addrres = Utils.findRequiredViewAsType(source, R.id.tv_current_addrres, "field 'tv_current_addrres'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.histroy_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mRView'", RecyclerView.class);
        target.rl_search_list = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rl_search_list'", RelativeLayout.class);
        // The left option, delete and relocation views are click-only, so only their references
        // are kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        viewLeftOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'click'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relocation, "method 'click'");
        viewRelocation = view;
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
        LocationActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.et_search = null;
        target.mFlowLayoutHistroy = null;
        target.tv_current_city = null;
        target.tv_current_addrres = null;
        target.mRecyclerView = null;
        target.mRView = null;
        target.rl_search_list = null;

        // Removing the listeners stops the kept views from calling back into the activity.
        viewCurrentCity.setOnClickListener(null);
        viewCurrentCity = null;
        viewLeftOption.setOnClickListener(null);
        viewLeftOption = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewRelocation.setOnClickListener(null);
        viewRelocation = null;
    }
}
