// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A plain view holding a {@link BaiduMap}. No tiles are drawn; the only child it ever shows is the
 * view of the info window on display, so that view can be found and clicked. A tap within a
 * finger's reach of where a marker would be drawn clicks that marker.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    /** Drops every overlay and the info window. */
    public void onDestroy() {
        map.clear();
    }

    /** Reach of a finger round a marker's point, in dp. */
    private static final float FINGER_REACH_DP = 24f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker marker = map.markerAt(event.getX(), event.getY(),
                    FINGER_REACH_DP * getResources().getDisplayMetrics().density);
            if (marker != null) {
                map.performMarkerClick(marker);
            }
        }
        return true;
    }

    void showInfoWindowView(View view) {
        removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void hideInfoWindowView() {
        removeAllViews();
    }
}
