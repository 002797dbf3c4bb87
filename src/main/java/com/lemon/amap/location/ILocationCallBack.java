/*
 * Location listener that also receives a permission-denied notice from the location manager.
 */
package com.lemon.amap.location;

import com.amap.api.location.AMapLocationListener;

public interface ILocationCallBack extends AMapLocationListener {
    void onPermissionDenied();
}
