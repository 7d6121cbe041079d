/*
 * A horizontal scroll view with overscroll effects turned off that passes each new horizontal
 * scroll position to a FreeRecyclerView, so that the other rows can follow it. The recycler view
 * is reached through this view's tag, so the tag must be set to a FreeRecyclerView before the
 * first scroll event.
 */
package com.landarex.education.utils.contrastciew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.widget.HorizontalScrollView;

public class AnimateScrollView extends HorizontalScrollView {
    private FreeRecyclerView recyclerView;

    public AnimateScrollView(Context context,AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public AnimateScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    /**
     * Runs on every horizontal position change, including changes made by smoothScrollTo or
     * scrollTo, and forwards only the new left offset.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        getMyRecyclerView().syncScrollOffset(l);
    }

    /**
     * The tag is read once and cached. A tag of any other type fails the cast here, and a null tag
     * stays null until a later call finds it set.
     */
    private FreeRecyclerView getMyRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (FreeRecyclerView) getTag();
        }
        return recyclerView;
    }

    int scrollPosition;
    private VelocityTracker velocityTracker = null;
    private int downX;
    private int downY;


}
