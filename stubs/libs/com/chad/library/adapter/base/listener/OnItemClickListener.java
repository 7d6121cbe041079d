// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served here): written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Touch listener for a RecyclerView whose adapter is a BaseQuickAdapter: a tap on a row calls
 * {@link #onSimpleItemClick} with the row view and its adapter position. Taps on a child that the
 * row registered with addOnClickListener are left to that child's own click handling, and taps on
 * the empty view or the footers are ignored.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            RecyclerView rv = recyclerView;
            if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child == null) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = rv.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                position = rv.getChildLayoutPosition(child);
            }
            if (position < 0 || position >= adapter.getData().size()) {
                return false;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            if (holder instanceof BaseViewHolder && hitsChildClickView((BaseViewHolder) holder, rv, e)) {
                return false;
            }
            onSimpleItemClick(adapter, child, position);
            return true;
        }
    }

    private static boolean hitsChildClickView(BaseViewHolder holder, RecyclerView rv, MotionEvent e) {
        for (Integer id : holder.getChildClickViewIds()) {
            View view = holder.itemView.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE || !view.isEnabled()) {
                continue;
            }
            // The child's bounds, moved up parent by parent into the RecyclerView's coordinates.
            Rect bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            View current = view.getParent() instanceof View ? (View) view.getParent() : null;
            while (current != null && current != rv) {
                bounds.offset(current.getLeft() - current.getScrollX(), current.getTop() - current.getScrollY());
                current = current.getParent() instanceof View ? (View) current.getParent() : null;
            }
            if (current == rv && bounds.contains((int) e.getX(), (int) e.getY())) {
                return true;
            }
        }
        return false;
    }
}
