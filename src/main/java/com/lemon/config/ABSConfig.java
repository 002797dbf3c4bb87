/*
 * Static, process-wide settings: a selected place identifier, set by setPlace and tested by is and
 * not, and a display mode that getOrientation turns into an ActivityInfo screen-orientation
 * constant.
 */
package com.lemon.config;

import android.content.pm.ActivityInfo;

public class ABSConfig {
    private static String mPlace = "";

    /**
     * Place identifiers to compare against the selected place with is or not.
     */
    public static final String CHAOYANG = "chaoyang";
    public static final String CZRMYY = "czrmyy";
    public static final String DFYY = "dfyy";
    public static final String FZXH = "fzxh";
    public static final String HANGER = "hanger";
    public static final String HUNAN = "hunan";
    public static final String HUNANYFY = "hunanyfy";
    public static final String COMMON = "common";
    public static final String WENZHOU = "wenzhou";
    public static final String NANNING_EY = "nanning_ey";
    public static final String ZDFY = "zdfy";
    public static final String HAIYAN = "haiyan";
    public static final String NDFY = "ndfy";
    public static final String DXJC = "dxjc";
    public static final String CHUXIONG = "chuxiong";
    public static final String SUZHOU = "suzhou";
    public static final String TAICANG = "taicang";
    public static final String ZHONGSHAN = "zhongshan";
    public static final String SANMING = "sanming";
    public static final String SHAOXING = "shaoxing";
    public static final String DAFENG = "dafeng";
    public static final String NANJING = "nanjing";

    /**
     * 0 selects landscape, 1 (the initial value) portrait, and any other value the user's
     * orientation preference.
     */
    public static int SHOWMODE = 1;

    public static int getOrientation() {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
        switch (SHOWMODE) {
            case 0:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 1:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            default:
                break;
        }
        return orientation;
    }

    /**
     * Plain negation of is, so not(null) is true.
     */
    public static boolean not(String place) {
        return !is(place);
    }

    /**
     * Case-sensitive exact match against the last value given to setPlace, and a null argument
     * never matches; e.g. after setPlace(CHAOYANG), is(CHAOYANG) is true and is(HUNAN) is false.
     */
    public static boolean is(String place) {
        if (place != null && place.equals(mPlace)) {
            return true;
        }
        return false;
    }

    public static void setPlace(String place) {
        mPlace = place;
    }
}
