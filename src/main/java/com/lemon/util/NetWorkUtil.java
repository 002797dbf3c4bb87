/*
 * Reports whether the device's active network is connected, whether it is Wi-Fi, or whether it is
 * a mobile network of certain radio types, and writes one Wi-Fi system setting. The instance
 * checks share one ConnectivityManager fetched in the constructor and ask for the active network
 * again on every call, so each answer reflects the moment of the call. is3G and is4G look up the
 * telephony service on each call through the stored context. getNetWorkState and setWlanOn are
 * static and work from a context passed to them, without an instance.
 */
package com.lemon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class NetWorkUtil {
	
    /**
     * Result codes of getNetWorkState, matching the values listed in its Javadoc.
     */
    private static final int NETWORK_NONE = -1; // 无网
    private static final int NETWORK_MOBILE = 0; // 移动网络
    private static final int NETWORK_WIFI = 1; // 无线网络

    /**
     * Kept so is3G and is4G can look up the telephony service at call time.
     */
    private Context mContext;
    private ConnectivityManager mManager;

    public NetWorkUtil(Context context) {
        this.mContext = context;
        // Fetched once and shared by all instance checks; if this lookup gives null, every
        // instance check returns false instead of throwing.
        mManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 判断是否有网络可用
     */
    public boolean isAvailable() {
        if (null == mManager) return false;
        NetworkInfo activeNetInfo = mManager.getActiveNetworkInfo();
        // The network must be both available and connected, so one that is still connecting counts
        // as not available.
        return (null != activeNetInfo && activeNetInfo.isAvailable() && activeNetInfo.isConnected());
    }

    /**
     * 判断网络是否是wifi
     */
    public boolean isWifi() {
        if (null == mManager) return false;
        NetworkInfo netActInfo = mManager.getActiveNetworkInfo();
        // Connection is not checked here, unlike isAvailable, so an available Wi-Fi network that
        // is still connecting reports true.
        return (netActInfo != null && netActInfo.isAvailable() && netActInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 判断是否3G网络
     */
    public boolean is3G() {
        if (null == mManager) return false;
        NetworkInfo activeNetInfo = mManager.getActiveNetworkInfo();
        if (null != activeNetInfo && activeNetInfo.isAvailable() && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == telephonyManager) return false;
            int networkType = telephonyManager.getNetworkType();
            // Only these three radio types count; any other mobile type, LTE included, returns
            // false.
            return networkType == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A;
        }
        return false;
    }

    /**
     * 判断是否4G网络
     */
    public boolean is4G() {
        if (null == mManager) return false;
        NetworkInfo activeNetInfo = mManager.getActiveNetworkInfo();
        if (null != activeNetInfo && activeNetInfo.isAvailable() && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == telephonyManager) return false;
            return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
        }
        return false;
    }

    /**
     * 判断网络状态
     *
     * @return -1:无网络 0:移动网络 1:无线网络
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo active = manager.getActiveNetworkInfo();

        int netWorkState = NETWORK_NONE;
        // Only a connected Wi-Fi or mobile network changes the result; a connected network of any
        // other type, such as Ethernet, still yields -1.
        if (active != null && active.isConnected()) {
            if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkState = NETWORK_WIFI;
            } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                netWorkState = NETWORK_MOBILE;
            }
        }

        return netWorkState;
    }
    
    /**
     * 设置休眠保持wifi链接状态
     */
    public static void setWlanOn(Context context){
    	 // Writes the literal 2 to the system Wi-Fi sleep-policy setting through the context's
    	 // content resolver; nothing checks whether the write took effect.
    	 Settings.System.putInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, 2);
    }
}
