/*
 * Stand-in for the AMap SDK (navigation): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.autonavi.tbt;

/** A traffic facility on the route; the stand-in reports none. */
public class TrafficFacilityInfo {
}
