/*
 * Stand-in for the AMap SDK (3D map): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new target and/or zoom (null / NaN keep the current one). */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
