// Plain stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a marker on the map.
package com.amap.api.maps2d.model;

public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
