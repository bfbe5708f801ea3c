// Plain stand-in for the AMap search SDK (com.amap.api.services): a place (point, title, snippet).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }
}
