/*
 * Hands a place lookup or turn-by-turn navigation to an external map app chosen by package name.
 * Each public method first asks DeviceUtil whether package info exists for that name. It then
 * builds a URI in the scheme of the MAP_GAODE or MAP_BAIDU app. Finally it starts an intent
 * limited to that package, with the URI as data. Both methods return false without starting
 * anything when the package is missing or matches neither constant.
 */
package com.lemon.amap.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lemon.util.DeviceUtil;

/**
 * 导航工具类
 */

public class NaviUtil {

    /**
     * Package names matched by the switch statements; callers pass one of these to select the app
     * and its URI format.
     */
    public static final String MAP_GAODE = "com.autonavi.minimap";
    public static final String MAP_BAIDU = "com.baidu.BaiduMap";

    private static boolean noMapApp(Context context, String packageName) {
        DeviceUtil deviceUtil = new DeviceUtil(context);
        // An app counts as installed only when DeviceUtil returns package info for the name.
        return deviceUtil.getPackageInfoByName(packageName) == null;
    }

    private static void openMapApp(Context context, String packageName, String uri) {
        // No action is set, so the intent is resolved by the target package and the URI data
        // alone.
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Returns false if the app is not installed, or if the package is neither constant, checked in
     * that order. The address is encoded and appended to the URI.
     */
    public static boolean startGeo(Context context, String packageName, String address) {
        if (noMapApp(context, packageName)) {
            return false;
        }
        String uri;
        switch (packageName) {
            case MAP_GAODE:
                uri = "androidamap://viewGeo?sourceApplication=Lemon&addr=" + Uri.encode(address);
                break;
            case MAP_BAIDU:
                uri = "baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(address);
                break;
            default:
                return false;
        }
        openMapApp(context, packageName, uri);
        return true;
    }

    /**
     * Follows the same order as startGeo. lat and lng are appended with Java's default
     * double-to-string form; the MAP_BAIDU URI puts them in destination as "lat,lng".
     */
    public static boolean startNavi(Context context, String packageName, double lat, double lng) {
        if (noMapApp(context, packageName)) {
            return false;
        }
        String uri;
        switch (packageName) {
            case MAP_GAODE:
                uri = "androidamap://navi?sourceApplication=Lemon&lat=" + lat + "&lon=" + lng + "&dev=1&style=4";
                break;
            case MAP_BAIDU:
                uri = "baidumap://map/direction?destination=" + lat + "," + lng;
                break;
            default:
                return false;
        }
        openMapApp(context, packageName, uri);
        return true;
    }
}
