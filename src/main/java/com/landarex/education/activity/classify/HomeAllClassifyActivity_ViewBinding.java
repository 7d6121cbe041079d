/*
 * Looks up the views of a HomeAllClassifyActivity in a given root view and stores them in the
 * activity's fields. It sends clicks on the three type rows and the left header option to the
 * activity's single click(View) handler through debouncing listeners. The clickable views are also
 * kept in this object's own fields, so unbind() can detach their listeners after the activity's
 * fields are nulled. unbind() may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.landarex.education.activity.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class HomeAllClassifyActivity_ViewBinding implements Unbinder {
    private HomeAllClassifyActivity target;
    private View rlType2View;
    private View rlType1View;
    private View rlType0View;
    private View leftOptionView;

    @UiThread
    public HomeAllClassifyActivity_ViewBinding(HomeAllClassifyActivity target) {
        // Uses the window's decor view as the lookup root, so every ID below must exist somewhere
        // in the activity's whole view tree. A missing required view makes the lookup throw during
        // construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAllClassifyActivity_ViewBinding(final HomeAllClassifyActivity target, View source) {
        this.target = target;

        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tab1 = Utils.findRequiredView(source, R.id.tab1, "field 'tab1'");
        target.tab2 = Utils.findRequiredView(source, R.id.tab2, "field 'tab2'");
        target.tab3 = Utils.findRequiredView(source, R.id.tab3, "field 'tab3'");
        View view;
        view = Utils.findRequiredView(source, R.id.rl_type2, "field 'rl_type2' and method 'click'");
        target.rl_type2 = Utils.castView(view, R.id.rl_type2, "field 'rl_type2'", RelativeLayout.class);
        rlType2View = view;
        // Every listener calls the same target.click(View), and the activity tells the rows apart
        // by the clicked view's ID. The debouncing listener ignores a second click that arrives
        // before the first has been handled, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type1, "field 'rl_type1' and method 'click'");
        target.rl_type1 = Utils.castView(view, R.id.rl_type1, "field 'rl_type1'", RelativeLayout.class);
        rlType1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type0, "field 'rl_type0' and method 'click'");
        target.rl_type0 = Utils.castView(view, R.id.rl_type0, "field 'rl_type0'", RelativeLayout.class);
        rlType0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.image_classify = Utils.findRequiredViewAsType(source, R.id.image_classify, "field 'image_classify'", ImageView.class);
        target.tv_classify_name = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tv_classify_name'", TextView.class);

        // The left header option has no field on the activity; only its listener is bound, so this
        // object is the only holder of the view.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAllClassifyActivity target = this.target;
        // Clearing this.target before nulling the fields makes any later unbind() call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.rl_type2 = null;
        target.rl_type1 = null;
        target.rl_type0 = null;
        target.image_classify = null;
        target.tv_classify_name = null;

        // Listeners are detached through the kept views because the activity fields were just
        // nulled, and the left option never had a field.
        rlType2View.setOnClickListener(null);
        rlType2View = null;
        rlType1View.setOnClickListener(null);
        rlType1View = null;
        rlType0View.setOnClickListener(null);
        rlType0View = null;
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
    }
}
