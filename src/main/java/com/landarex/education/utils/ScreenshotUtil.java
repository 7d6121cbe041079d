/*
 * Renders a ScrollView or a plain View into an ARGB bitmap of its full content height. The logo
 * drawable is then stamped over that bitmap's top-left corner and again at its bottom edge. Both
 * capture paths store the rendered height in the shared static totalHeight and pass the render to
 * combineBitmaps, which recycles all three inputs.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import com.landarex.education.R;

public class ScreenshotUtil {
    private static final String storageDirectory =
            Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * File path under the external storage root, public so other code can read or set it.
     */
    public static String screenshotPath = storageDirectory + "/ScreenshotUtil.png";
    /**
     * Height of the most recent capture; each capture method resets it first.
     */
    public static int totalHeight=0;

    public static Bitmap captureScrollView(Context context, ScrollView scrollView){
        // Summing the child heights sizes the bitmap for the whole scrolled content, not just the
        // visible part. Each child's background is set to white as a lasting side effect of
        // capturing.
        totalHeight=0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            totalHeight += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);//画布的宽和scrollview的宽保持一致,高为全部子view的高度之和
        scrollView.draw(canvas);//相当于scrollview一下子截取了上面的内容和下面的内容

        Bitmap top = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap mid = bitmap;
        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

        return combineBitmaps(top,mid,bottom);
    }

    public static Bitmap captureView(Context context, View view){
        totalHeight=view.getHeight();
        view.setBackgroundResource(android.R.color.white);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);//画布的宽高和view的宽高保持一致
        view.draw(canvas);

        Bitmap top = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap mid = bitmap;
        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

        return combineBitmaps(top,mid,bottom);
    }


    public static Bitmap combineBitmaps(Bitmap ad, Bitmap mid, Bitmap bottom){
        Bitmap cs = null;
        // The output takes mid's size. mid is drawn first, then ad over its top-left, then bottom
        // aligned to the bottom edge at x 0. All three inputs are recycled afterwards, so callers
        // must not use them again. With a null ad nothing is drawn or recycled, and null is
        // returned.
        if (ad != null){
            int width = mid.getWidth();
            int height = mid.getHeight();
            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas comCanvas = new Canvas(cs);
            comCanvas.drawBitmap(mid, 0, 0, null);
            comCanvas.drawBitmap(ad, 0, 0, null);
            comCanvas.drawBitmap(bottom, 0, height - bottom.getHeight(), null);
            comCanvas.save(Canvas.ALL_SAVE_FLAG);
            comCanvas.restore();
            ad.recycle();
            mid.recycle();
            bottom.recycle();
        }
        return cs;
    }
}
