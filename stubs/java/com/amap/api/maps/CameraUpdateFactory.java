/*
 * Stand-in for the AMap SDK (3D map): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
