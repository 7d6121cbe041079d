/*
 * Binds the views of ReplyCommentActivity to its @BindView fields and routes clicks on nine views
 * to its click method. ButterKnife.bind(this) in initViews creates it, and unbind releases
 * everything it set. The constructor looks up each view in the given root, casts it to the field's
 * type and attaches a debouncing listener. It keeps a reference to every clicked view so unbind
 * can remove those listeners later.
 */
package com.landarex.education.activity.details;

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

public class ReplyCommentActivity_ViewBinding extends Object implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind call is detected.
     */
    private ReplyCommentActivity target;
    private View viewLeftOption;
    private View viewRlChoosePic;
    private View viewSubmitBtn;
    private View viewPublishChoosePic;
    private View viewStar1;
    private View viewStar2;
    private View viewStar3;
    private View viewStar4;
    private View viewStar5;

    @UiThread
    public ReplyCommentActivity_ViewBinding( ReplyCommentActivity target){
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this( target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyCommentActivity_ViewBinding(final ReplyCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or has the wrong
        // type, and the quoted text names the field in that error.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        // This view serves both as a field and as a click source, so it is looked up first and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.publish_choose_pic, "field 'publish_choose_pic' and method 'click'");
        target.publish_choose_pic = Utils.castView(view, R.id.publish_choose_pic, "field 'publish_choose_pic'", ImageView.class);
        viewPublishChoosePic = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap on submit does not send two requests.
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
        view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'click'");
        target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
        viewStar1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'click'");
        target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
        viewStar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'click'");
        target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
        viewStar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'click'");
        target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
        viewStar4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'click'");
        target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
        viewStar5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.et_publish_content = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'et_publish_content'", EditText.class);
        // tv_home_page_left_option and submit_btn have no field in the activity; they are looked
        // up only to attach click listeners.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        viewLeftOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
        viewSubmitBtn = view;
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
        // Copied to a local so the field can be cleared before the activity's fields are reset.
        ReplyCommentActivity target = this.target;
        if( target == null){
            // Calling unbind twice fails fast instead of touching views that were already
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views; using them after unbind
        // will throw NullPointerException.
        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.publish_choose_pic = null;
        target.rl_choose_pic = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.et_publish_content = null;

        // Each listener is removed before its view reference is dropped, so no view keeps a
        // listener that calls back into the activity.
        viewPublishChoosePic.setOnClickListener( null);
        viewPublishChoosePic = null;
        viewRlChoosePic.setOnClickListener( null);
        viewRlChoosePic = null;
        viewStar1.setOnClickListener( null);
        viewStar1 = null;
        viewStar2.setOnClickListener( null);
        viewStar2 = null;
        viewStar3.setOnClickListener( null);
        viewStar3 = null;
        viewStar4.setOnClickListener( null);
        viewStar4 = null;
        viewStar5.setOnClickListener( null);
        viewStar5 = null;
        viewLeftOption.setOnClickListener( null);
        viewLeftOption = null;
        viewSubmitBtn.setOnClickListener( null);
        viewSubmitBtn = null;
    }
}
