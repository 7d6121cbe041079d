package com.landarex.education.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时调整布局: with a translucent status bar, adjustResize no longer shrinks the window,
 * so the content's first child is resized to the visible frame by hand.
 */
public class KeyboardAssist {

    private final ViewGroup contentFrame;
    private View contentChild;
    private int originalHeight;
    private int lastVisibleBottom;

    /**
     * @param contentFrame the window's android.R.id.content frame; it may still be empty (BaseActivity
     *                     calls this before setContentView), its child is looked up on each layout
     */
    public static void assistActivity(View contentFrame) {
        if (contentFrame instanceof ViewGroup) {
            new KeyboardAssist((ViewGroup) contentFrame);
        }
    }

    private KeyboardAssist(ViewGroup frame) {
        contentFrame = frame;
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeIfNeeded();
            }
        });
    }

    private void resizeIfNeeded() {
        if (contentFrame.getChildCount() == 0) {
            return;
        }
        View child = contentFrame.getChildAt(0);
        if (child != contentChild) {
            // A new content view (setContentView ran, or ran again): remember its own height.
            contentChild = child;
            originalHeight = child.getLayoutParams().height;
            lastVisibleBottom = 0;
        }
        Rect visible = new Rect();
        contentFrame.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visible.bottom;
        int[] location = new int[2];
        contentFrame.getLocationOnScreen(location);
        int screenHeight = contentFrame.getRootView().getHeight();
        ViewGroup.LayoutParams lp = contentChild.getLayoutParams();
        // More than a quarter of the screen hidden: the keyboard is up.
        if (screenHeight - visible.bottom > screenHeight / 4) {
            lp.height = visible.bottom - location[1];
        } else {
            lp.height = originalHeight;
        }
        contentChild.requestLayout();
    }
}
