/*
 * Binds ImageSeleterActivity's eight view fields and four click targets to the layout. The
 * constructor looks up each view in the source view and assigns it to the activity's field. It
 * sends clicks on left, right, the back option and share to click. unbind clears the same fields
 * and listeners and can run only once.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class ImageSeleterActivity_ViewBinding implements Unbinder {

    private ImageSeleterActivity target;
    /**
     * Held only so unbind can remove their listeners; left and right are also activity fields,
     * while the back option and share are not.
     */
    private View  leftView, rightView, leftOptionView, shareView;

    @UiThread
    public ImageSeleterActivity_ViewBinding(ImageSeleterActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageSeleterActivity_ViewBinding(final ImageSeleterActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, and the
        // message names the field.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.rl_viewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rl_viewpager'", RelativeLayout.class);

        // left is both a field and a click target, so it is found once and then cast for the
        // field.
        View view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'click'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // Debouncing drops a tap repeated before the first is handled, so such a tap does not move
        // the pager a second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The local view variable is reused for right once left has been stored in leftView.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.none_poster = Utils.findRequiredViewAsType(source, R.id.none_poster, "field 'none_poster'", TextView.class);

        leftOptionView = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        leftOptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        // Share goes to the same click method, whose switch on the view id picks the action.
        shareView = Utils.findRequiredView(source, R.id.share, "method 'click'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageSeleterActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be collected with their layout even if the activity
        // object lives on.
        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mSwipeRefreshLayout = null;
        target.mViewpager = null;
        target.rl_viewpager = null;
        target.left = null;
        target.right = null;
        target.none_poster=null;

        // The listeners capture target, so they are removed before the view references are
        // dropped.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;

        leftOptionView.setOnClickListener(null);
        leftOptionView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }

}
