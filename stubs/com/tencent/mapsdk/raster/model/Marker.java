// Stand-in for the Tencent raster map SDK's marker (com.tencent.mapsdk.raster.model): holds what its options gave it.
package com.tencent.mapsdk.raster.model;

public class Marker {

    /** Receives showInfoWindow calls; set by the map the marker is on. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);
    }

    private final LatLng position;
    private final String title;
    private final InfoWindowHost host;

    public Marker(MarkerOptions options, InfoWindowHost host) {
        position = options.position;
        title = options.title;
        this.host = host;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
