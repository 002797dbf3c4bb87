/*
 * Stand-in for the AMap SDK (navigation): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.navi.model;

/** Progress of a navigation: what is left of the route. */
public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    /** Metres left. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** Seconds left. */
    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
