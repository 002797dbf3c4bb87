/*
 * Stand-in for the AMap SDK (location): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
