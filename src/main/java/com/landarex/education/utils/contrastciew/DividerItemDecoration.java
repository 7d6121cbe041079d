/*
 * Draws thin divider lines between RecyclerView children using the theme's listDivider drawable,
 * and reserves matching space beside each child. In VERTICAL mode it draws vertical lines on each
 * child's right edge and adds a right inset. In any other accepted mode it draws horizontal lines
 * under each child and adds a bottom inset. Both the drawing and the offset steps use the same
 * drawable size, which keeps them in step.
 */
package com.landarex.education.utils.contrastciew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attributes read once in the constructor; index 0 of the styled array is listDivider.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    private int orientation;
    private Drawable divider;
    private Context context;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        // The TypedArray must be recycled after the drawable is taken from it, and setOrientation
        // validates the mode last.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);
    }

    /**
     * Accepts only the two LinearLayoutManager constants, for example 0 or 1; a value such as 2
     * throws before the field changes.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }

    }

    /**
     * Each attached child gets one line that spans the parent's padded width. The line starts at
     * the child's bottom plus its bottom margin. For example, a bottom of 100, a margin of 4 and a
     * drawable height of 2 give bounds from 104 to 106.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * This is the mirror of drawHorizontal. The line spans the padded height and starts at the
     * child's right edge plus its right margin, with a width equal to the drawable's intrinsic
     * width.
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * The inset equals the drawable's intrinsic size, so the next child is pushed far enough to
     * leave room for the line drawn in onDraw.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
