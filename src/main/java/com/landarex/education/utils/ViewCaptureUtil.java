/*
 * Draws a view into a new bitmap of its laid-out size. It chooses RGB_565 when the view is opaque
 * or has a non-zero drawing cache background colour, and ARGB_8888 otherwise. The bitmap carries
 * the display density and is pre-filled with that background colour when it is non-zero. The view
 * is drawn shifted by its current scroll offset.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewCaptureUtil {

    public static Bitmap createViewBitmap(Context context, View v) {
        int width = v.getRight()-v.getLeft();
        int height = v.getBottom()-v.getTop();

        int cacheColor = v.getDrawingCacheBackgroundColor();
        boolean opaque = cacheColor != 0 || v.isOpaque();
        Bitmap.Config quality;
        if(!opaque) {
            int cacheQuality = v.getDrawingCacheQuality();
            quality = Bitmap.Config.ARGB_8888;
        } else {
            quality = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, quality);
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        if(opaque) {
            bitmap.setHasAlpha(false);
        }
        boolean clear = (v.getDrawingCacheBackgroundColor() != 0);
        Canvas canvas = new Canvas(bitmap);
        if(clear) {
            bitmap.eraseColor(v.getDrawingCacheBackgroundColor());
        }

        v.computeScroll();
        int state = canvas.save();
        // Translating by the negative scroll offset puts the currently visible content at the
        // bitmap origin. restoreToCount undoes the shift, and setBitmap(null) detaches the bitmap
        // from the canvas.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        canvas.restoreToCount(state);
        canvas.setBitmap(null);
        return bitmap;
    }

}
