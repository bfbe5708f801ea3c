// Plain stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a camera change (a new centre and/or zoom level).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
