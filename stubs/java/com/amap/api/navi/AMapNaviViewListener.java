/*
 * Stand-in for the AMap SDK (navigation view): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    /** The exit button of the navigation view. */
    void onNaviCancel();
}
