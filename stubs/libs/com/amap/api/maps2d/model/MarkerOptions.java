// Plain stand-in for the AMap 2D map SDK (com.amap.api.maps2d): marker options (title, snippet, draggable).
package com.amap.api.maps2d.model;

public class MarkerOptions {
    LatLng position;
    String title, snippet;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
