/*
 * Converts and checks map coordinates, and formats route figures for display. The private calLat,
 * calLon and calDev chain computes a latitude and longitude offset for points inside a fixed box,
 * and toWGS84Point subtracts that offset to shift a point back. toGCJ02Piont instead hands GPS
 * coordinates to the AMap CoordinateConverter. The other methods stand alone: range checks,
 * Chinese-labelled length and duration strings, and a dialog that leads to the system location
 * settings when the GPS provider is off. Every method is static, and the only shared state is the
 * constants below.
 */
package com.lemon.amap.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * 地图工具类
 */

public class MapUtil {
    /**
     * Ellipsoid parameters, used only by calDev to turn the polynomial offsets into degrees.
     */
    private static final double earthRadius = 6378245.0;
    private static final double eccentricitySquared = 0.00669342162296594323D;
    private static final double pi = Math.PI;

    /**
     * Takes x as the longitude difference and y as the latitude difference from the point (105,
     * 35). Returns a latitude distance that calDev then divides by a radius of curvature.
     */
    private static double calLat(double x, double y) {
        return -100.0
                + 2.0 * x
                + 3.0 * y
                + y * 0.2 * y
                + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x))
                + (Math.sin(6.0 * x * pi) * 20.0 + Math.sin(2.0 * x * pi) * 20.0) * 2.0 / 3.0
                + (Math.sin(y * pi) * 20.0 + Math.sin(y / 3.0 * pi) * 40.0) * 2.0 / 3.0
                + (Math.sin(y / 12.0 * pi) * 160.0 + Math.sin(y * pi / 30.0) * 320.0) * 2.0 / 3.0;
    }

    /**
     * Longitude counterpart of calLat; calDev calls both with the same differences.
     */
    private static double calLon(double x, double y) {
        return x
                + 300.0
                + 2.0 * y
                + 0.1 * x * x
                + 0.1 * x * y
                + 0.1 * Math.sqrt(Math.abs(x))
                + (Math.sin(6.0 * x * pi) * 20.0 + Math.sin(2.0 * x * pi) * 20.0) * 2.0 / 3.0
                + (Math.sin(x * pi) * 20.0 + Math.sin(x / 3.0 * pi) * 40.0) * 2.0 / 3.0
                + (Math.sin(x / 12.0 * pi) * 150.0 + Math.sin(x / 30.0 * pi) * 300.0) * 2.0 / 3.0;
    }

    /**
     * 这里需要根据经纬度求出偏差.
     */
    private static LatLonPoint calDev(double lat, double lon) {
        // Points outside the box get a zero offset, so toWGS84Point returns them unchanged.
        if (isOutofChina(lat, lon)) {
            return new LatLonPoint(0, 0);
        }

        double lonDiff = lon - 105.0;
        double latDiff = lat - 35.0;

        double dLat = calLat(lonDiff, latDiff);
        double dLon = calLon(lonDiff, latDiff);

        double radLat = lat / 180.0 * pi;

        // magic is 1 - e²·sin²(lat). The next steps divide the latitude distance by the meridian
        // radius a(1-e²)/magic^1.5, and the longitude distance by the parallel radius
        // a·cos(lat)/√magic. Each result is multiplied by 180/pi to give degrees.
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;

        double sqrtMagic = Math.sqrt(magic);

        dLat = dLat * 180.0 / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = dLon * 180.0 / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        return new LatLonPoint(dLat, dLon);
    }

    /**
     * Same bounds as outOfChina, written as one expression; only calDev uses it.
     */
    private static boolean isOutofChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 判断经纬度是否在国外
     */
    public static boolean outOfChina(double lat, double lon) {

        // 经度小于72.004或大于137.8347为在国外
        if (!(lon >= 72.004) || !(lon <= 137.8347)) {
            // The negated comparisons make a NaN longitude count as outside.
            return true;
        }
        // 纬度小于0.8293或大于55.8271为在国外
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * 判断经纬度是否超出有效范围
     */
    public static boolean outOfEarth(double Lat, double Lon) {
        // 纬度小于等于0或大于等于90为无效
        if (Lat <= 0 || Lat >= 90) {
            // Boundary values are invalid too, so a latitude of exactly 0 or 90 is rejected, just
            // like a negative one.
            return true;
        }
        // 经度小于等于0或大于等于180为无效
        if (!(Lon > 0) || !(Lon < 180)) {
            // Only longitudes strictly between 0 and 180 pass; the negated form also returns true
            // for NaN.
            return true;
        }
        return false;
    }

    /**
     * Inverts the offset approximately. The first calDev result estimates the unshifted point, and
     * the offset recomputed at that estimate is subtracted from the input. Outside the box both
     * offsets are zero, so the input comes back as it was.
     */
    public static LatLonPoint toWGS84Point(double lat, double lon) {
        LatLonPoint mars = calDev(lat, lon);
        LatLonPoint mars2 = calDev(lat - mars.getLatitude(), lon - mars.getLongitude());
        double tempLat = lat - mars2.getLatitude();
        double tempLon = lon - mars2.getLongitude();

        return new LatLonPoint(tempLat, tempLon);
    }

    /**
     * Converts a GPS point with the AMap CoordinateConverter, then copies the result's latitude
     * and longitude into a LatLonPoint for the services API.
     */
    public static LatLonPoint toGCJ02Piont(Context context, double lat, double lon) {
        CoordinateConverter converter = new CoordinateConverter(context);

        converter.from(CoordinateConverter.CoordType.GPS);

        converter.coord(new LatLng(lat, lon));
        LatLng latLngGCJ02 = converter.convert();
        return new LatLonPoint(latLngGCJ02.latitude, latLngGCJ02.longitude);
    }

    public static String getFriendlyLength(int lenMeter) {
        // The fraction is dropped only when the remainder is under 100 m: 1050 gives 1公里, 1500
        // gives 1.5公里. Values under 1000 stay in metres, e.g. 850米.
        if (lenMeter >= 1000) {
            int dis = lenMeter / 1000;

            int decimal = lenMeter % 1000;
            if (decimal >= 100) {
                return new DecimalFormat("##0.0").format(lenMeter / 1000F) + "公里";
            } else {
                //noinspection StringBuilderReplaceableByString
                return dis + "公里";
            }
        } else {
            //noinspection StringBuilderReplaceableByString
            return lenMeter + "米";
        }
    }

    public static String getFriendlyTime(int second) {
        // Only more than an hour switches to hours and minutes, so exactly 3600 gives 60分钟.
        // Leftover seconds are truncated: 3725 gives 1小时2分钟 and 125 gives 2分钟.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            //noinspection StringBuilderReplaceableByString
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            int miniate = second / 60;
            //noinspection StringBuilderReplaceableByString
            return miniate + "分钟";
        }
        //noinspection StringBuilderReplaceableByString
        return second + "秒";
    }

    public static String getHMTime(int second) {
        // Always shows hours and minutes, even when zero: 3725 gives 1时2分 and 59 gives 0时0分.
        return second / 3600 + "时" + (second % 3600) / 60 + "分";
    }

    public static void openLocationSetting(final Context context) {
        //确认Gps开启
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The dialog appears only when the GPS provider is disabled; otherwise the method does
        // nothing.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //GPS定位可用
        } else {
            //GPS定位不可用   打开定位设置
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("未开启定位服务,将导致部分功能无法正常使用." + "\n" + "是否要开启定位服务?")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // NEW_TASK lets the settings screen start even when context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
            builder.show();
        }
    }
}
