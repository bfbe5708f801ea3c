// Plain stand-in for the AMap 2D map SDK (com.amap.api.maps2d): marker options (obfuscated u = title,
// t = snippet, v = draggable).
package com.amap.api.maps2d.model;

public class MarkerOptions {
    LatLng position;
    String title, snippet;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions u(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions t(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions v(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
