/*
 * Stand-in for the AMap SDK (location): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.location;

import android.location.Location;

/** A fix in GCJ-02, with an error code (LOCATION_SUCCESS when it is valid). */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The device has no position. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
