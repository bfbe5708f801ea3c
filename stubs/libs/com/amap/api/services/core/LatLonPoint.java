// Plain stand-in for the AMap search SDK (com.amap.api.services): a point (obfuscated a = latitude, b = longitude).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double a() {
        return latitude;
    }

    public double b() {
        return longitude;
    }
}
