// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the overlays added to the map, the current {@link MapStatus} and the info window on
 * display. getOverlays, getInfoWindow and performMarkerClick (what a tap on a marker does) are the
 * stand-in's own.
 */
public class BaiduMap {
    /** Viewport used to fit bounds while the map view has not been laid out yet. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        int width = mapView == null ? 0 : mapView.getWidth();
        int height = mapView == null ? 0 : mapView.getHeight();
        if (width <= 0 || height <= 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        mapStatus = update.applyTo(mapStatus, width, height);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Throws IllegalArgumentException when the options lack what the overlay needs. */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) {
                added.add(addOverlay(option));
            }
        }
        return added;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Shows one info window at a time; its view becomes the map view's only child. */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        if (mapView != null) {
            mapView.showInfoWindowView(infoWindow == null ? null : infoWindow.getView());
        }
    }

    /** Removes every overlay and the info window; the map status stays. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        if (mapView != null) {
            mapView.hideInfoWindowView();
        }
    }

    /** Stand-in: the overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** Stand-in: the info window on display, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /**
     * Stand-in: a tap on a marker of this map. Returns what the click listener returned, or false
     * when there is no listener or the marker is not on this map.
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !overlays.contains(marker) || onMarkerClickListener == null) {
            return false;
        }
        return onMarkerClickListener.onMarkerClick(marker);
    }

    /** The topmost marker drawn within reach of the point of the map view, or null. */
    Marker markerAt(float x, float y, float reach) {
        Marker found = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).getPosition() == null) {
                continue;
            }
            double[] point = MapStatusUpdate.project(((Marker) overlay).getPosition(), mapStatus,
                    mapView.getWidth(), mapView.getHeight());
            if (Math.hypot(point[0] - x, point[1] - y) <= reach
                    && (found == null || overlay.getZIndex() >= found.getZIndex())) {
                found = (Marker) overlay;
            }
        }
        return found;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
