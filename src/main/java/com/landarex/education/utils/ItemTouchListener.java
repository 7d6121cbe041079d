/*
 * Turns single taps on RecyclerView items into onItemClick calls. A GestureDetectorCompat is fed
 * every touch event, and on single-tap-up it finds the child view under the touch point and passes
 * that child's ViewHolder on. onItemClick does nothing here, but a subclass in the same package
 * can override it. A tap on empty space between items is ignored.
 */
package com.landarex.education.utils;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;


    void onItemClick(RecyclerView.ViewHolder vh) {
    }


    public ItemTouchListener(final RecyclerView recyclerView) {

        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    onItemClick(vh);
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false never claims the gesture, so item views still get their own touches.
        // RecyclerView then never calls onTouchEvent on this listener, and detection happens
        // entirely here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
