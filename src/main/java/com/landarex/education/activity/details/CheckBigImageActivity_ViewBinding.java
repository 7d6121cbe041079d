/*
 * Looks up the full-size image view and the all-screen area inside the given root view, and stores
 * the image on the activity. A debounced click listener on the area calls the activity's click
 * method. The one-argument constructor searches from the window's decor view, so the activity's
 * layout must already be set. unbind may run once per binding, and a second call throws.
 */
package com.landarex.education.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

/**
 * Binds the full-size image view and sends clicks on the all-screen area to click. unbind releases
 * both.
 */
public class CheckBigImageActivity_ViewBinding implements Unbinder {
    private CheckBigImageActivity target;
    private View viewAllScreen;

    @UiThread
    public CheckBigImageActivity_ViewBinding(CheckBigImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckBigImageActivity_ViewBinding(final CheckBigImageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout without R.id.image fails here instead of leaving the
        // field null.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.all_screen, "method 'click'");
        // The area view is kept only so that unbind can detach its listener later; the activity
        // has no field for it.
        this.viewAllScreen = view;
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
        CheckBigImageActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a repeat call
        // throws instead of touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.image = null;
            this.viewAllScreen.setOnClickListener(null);
            this.viewAllScreen = null;
        }
    }
}
