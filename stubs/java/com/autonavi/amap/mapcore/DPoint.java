/*
 * Stand-in for the AMap SDK (map core): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.autonavi.amap.mapcore;

/** A point in degrees: x longitude, y latitude. */
public class DPoint {
    public double x;
    public double y;
}
