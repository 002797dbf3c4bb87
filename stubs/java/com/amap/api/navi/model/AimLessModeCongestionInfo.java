/*
 * Stand-in for the AMap SDK (navigation): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.navi.model;

/** Reported by the real navigation only; the stand-in sends none. */
public class AimLessModeCongestionInfo {
}
