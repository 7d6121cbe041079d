/*
 * Connects PosterActivity's annotated fields and click handler to the views under a source view,
 * and undoes that in unbind. The constructor looks up each required view by id. It assigns twelve
 * view fields on the activity and attaches a debouncing listener that forwards to target.click on
 * eleven clickable views, keeping each of those views here. unbind works once: it nulls target
 * first, so a second call throws, then clears the activity's fields and detaches each listener.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PosterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is also how a repeated unbind is detected.
     */
    private PosterActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View allView;
    private View englishView;
    private View madePosterView;
    private View minePosterView;
    private View overseasView;
    private View schoolView;
    private View testView;
    private View leftOptionView;
    private View rightView;
    private View generatePosterView;
    private View leftView;

    @UiThread
    public PosterActivity_ViewBinding(PosterActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the content that
        // setContentView installed; the binding must be created after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterActivity_ViewBinding(final PosterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view has the wrong type.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", TextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
        target.tv_overseas = Utils.findRequiredViewAsType(source, R.id.tv_overseas, "field 'tv_overseas'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
        target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
        // The "method 'click'" text only appears in the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView = view;
        // The debouncing listener ignores repeat taps that come before the current click has
        // finished, so a double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'click'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_english, "method 'click'");
        englishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_school, "method 'click'");
        schoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_test, "method 'click'");
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_overseas, "method 'click'");
        overseasView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The arrow views are bound last among the navigation views; their clicks page the
        // ViewPager through click.
        view = Utils.findRequiredView(source, R.id.left, "method 'click'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "method 'click'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gemerate_poster, "method 'click'");
        generatePosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_made_poster, "method 'click'");
        madePosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_poster, "method 'click'");
        minePosterView = view;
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
        PosterActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views of a destroyed layout be released.
        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mSwipeRefreshLayout = null;
        target.tv_all = null;
        target.tv_english = null;
        target.tv_school = null;
        target.tv_test = null;
        target.tv_overseas = null;
        target.mViewpager = null;
        target.mFlowLayout = null;
        target.rb_group = null;
        target.rb_all = null;

        // Each listener holds the activity, so detaching it removes that reference from the view.
        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        allView.setOnClickListener(null);
        allView = null;
        englishView.setOnClickListener(null);
        englishView = null;
        schoolView.setOnClickListener(null);
        schoolView = null;
        testView.setOnClickListener(null);
        testView = null;
        overseasView.setOnClickListener(null);
        overseasView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        generatePosterView.setOnClickListener(null);
        generatePosterView = null;
        madePosterView.setOnClickListener(null);
        madePosterView = null;
        minePosterView.setOnClickListener(null);
        minePosterView = null;
    }
}
