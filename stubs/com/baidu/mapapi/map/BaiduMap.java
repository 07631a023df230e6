package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map: keeps the markers, the centre, the zoom and the info window.
 */
public class BaiduMap {
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private LatLng center;
    private float zoom;
    private InfoWindow infoWindow;

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
    }

    /**
     * Returns nothing here, unlike the SDK, whose addOverlay returns the Overlay it adds.
     */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    /** Removes the markers and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
