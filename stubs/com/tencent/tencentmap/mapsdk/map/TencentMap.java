// Stand-in for the Tencent raster map SDK's map: keeps the centre, zoom and markers it is given, and shows marker labels in its MapView.
package com.tencent.tencentmap.mapsdk.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TencentMap implements Marker.InfoWindowHost {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, View> infoWindows = new LinkedHashMap<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedListener onMapLoadedListener;
    private boolean loaded;
    private LatLng center;
    private int zoom = 11;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void clearAllOverlays() {
        for (Map.Entry<Marker, View> entry : infoWindows.entrySet()) {
            mapView.removeView(entry.getValue());
            if (infoWindowAdapter != null) {
                infoWindowAdapter.onInfoWindowDettached(entry.getKey(), entry.getValue());
            }
        }
        infoWindows.clear();
        markers.clear();
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * The map counts as loaded once its view is attached to a window; a listener set after that
     * is called at once.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /**
     * Shows the adapter's view for the marker in the middle of the map; a marker without an
     * adapter view shows nothing.
     */
    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null || !markers.contains(marker) || infoWindows.containsKey(marker)) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            return;
        }
        infoWindows.put(marker, view);
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
