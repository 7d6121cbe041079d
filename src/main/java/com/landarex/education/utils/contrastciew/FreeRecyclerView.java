/*
 * Keeps a table of rows scrolling together horizontally. Every row and the sticky header hold an
 * AnimateScrollView with id scrollView. When one of them scrolls, syncScrollOffset stores the
 * offset and smooth-scrolls the visible rows and the sticky view to it. When the list scrolls
 * vertically, the listener jumps newly visible rows to the stored offset and picks the sticky view
 * from the HeaderWrapper adapter. dispatchDraw then paints that view over the children. setAdapter
 * must receive a HeaderWrapper before any scrolling happens.
 */
package com.landarex.education.utils.contrastciew;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.landarex.education.R;
import com.landarex.education.utils.contrastciew.adapter.HeaderWrapper;

public class FreeRecyclerView extends RecyclerView {
    /**
     * The visible range is refreshed by updateVisiblePositions before each loop that uses it.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    /**
     * Last horizontal offset reported by any row, reapplied to rows that appear later.
     */
    private int scrollOffset = 0;
    private float stickyOffset;
    /**
     * Header view drawn on top of the list; once set it is replaced only by another header view.
     */
    private View stickyView;
    private HeaderWrapper headerWrapper;

    public FreeRecyclerView(Context context) {
        super(context);

        initScrollListener();
    }

    public FreeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initScrollListener();
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        super.addOnScrollListener(listener);
    }

    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Rows that scroll into view may carry an older horizontal position, so they are moved
            // at once with scrollTo instead of being animated.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                syncItemsScroll(scrollOffset);

                // The first visible position decides whether a new header takes the sticky place.
                stickyView = updateStickyView(firstVisiblePosition, stickyView);
            }
        });
    }

    /**
     * Returns the header view at the position if that position is a header, otherwise keeps the
     * current sticky view. Each returned view has focus turned off.
     */
    private View updateStickyView(int currentPosition, View currentStickyView) {
        View groupHeader = headerWrapper.getHeaderView(currentPosition);
        if (groupHeader != null) {
            currentStickyView = groupHeader;
        }

        // When no header has been seen yet, currentStickyView stays null.
        if (currentStickyView != null) {
            currentStickyView.setFocusable(false);
        }
        return currentStickyView;
    }

    /**
     * Only a LinearLayoutManager updates the range; with other managers the previous values, at
     * first 0 and 0, are kept.
     */
    private void updateVisiblePositions() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }

    // scrolls the visible rows and the sticky header to the given horizontal offset
    public void syncScrollOffset(int offset) {
        // Stored before the loop so that onScrolled can reuse the value for rows bound later.
        scrollOffset = offset;

        updateVisiblePositions();
        // Each position in the range must have a bound holder, because getItemScrollView reads its
        // itemView directly.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            AnimateScrollView sv = getItemScrollView(i);
            smoothScrollItem(sv, offset);
        }

        // The sticky view, once chosen, contains R.id.scrollView.
        if (stickyView != null) {
            AnimateScrollView stickySv = findScrollView(stickyView);
            smoothScrollItem(stickySv, scrollOffset);
        }

        // Forces a redraw so dispatchDraw paints the sticky view at its new scroll position.
        invalidate();
    }

    private void smoothScrollItem(AnimateScrollView sv, int offset) {
        sv.smoothScrollTo(offset, 0);
    }

    private void syncItemsScroll(int scrollOffset) {
        updateVisiblePositions();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            AnimateScrollView sv = getItemScrollView(i);
            scrollItemTo(sv, scrollOffset);
        }
    }

    private void scrollItemTo(AnimateScrollView sv, int scrollOffset) {
        sv.scrollTo(scrollOffset, 0);
    }

    /**
     * Maps an adapter position to its holder and then to the row's scroll view; the holder must
     * exist for that position.
     */
    private AnimateScrollView getItemScrollView(int i) {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
        return findScrollView((viewHolder.itemView));
    }

    private AnimateScrollView findScrollView(View parent) {
        return (AnimateScrollView) (parent).findViewById(R.id.scrollView);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter is cast to HeaderWrapper, so any other adapter type throws here.
        headerWrapper = (HeaderWrapper) adapter;
        super.setAdapter(adapter);
    }

    /**
     * The sticky view is drawn after the children, so it covers them. It is drawn at the canvas
     * origin, the list's top-left corner. Save and restore keep any canvas state it changes from
     * leaking out.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyView != null) {
            int save = canvas.save();
            stickyView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

}
