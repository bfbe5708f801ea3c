// Plain stand-in for the AMap 2D map SDK (com.amap.api.maps2d): camera changes (obfuscated a = changeLatLng,
// c = zoomTo).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate c(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
