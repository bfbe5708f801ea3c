// Plain stand-in for the AMap search SDK (com.amap.api.services): a place (obfuscated a = point, b = snippet,
// c = title).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint a() {
        return point;
    }

    public String b() {
        return snippet;
    }

    public String c() {
        return title;
    }
}
