/*
 * Wraps an AMapLocationClient set up for high-accuracy updates and forwards each fix to an
 * ILocationCallBack. The constructor builds the option and the client, then asks for fine-location
 * permission at once. A start() call made before that answer arrives is recorded and replayed from
 * the permission callback. After that, start() either begins locating or reports
 * onPermissionDenied. The callback must be set before start() for fixes or the denial to reach
 * anyone, and onDestroy releases the client for good.
 */
package com.lemon.amap.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lemon.amap.util.MapUtil;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;

public class LocationManager implements AMapLocationListener {
    /**
     * Update interval in milliseconds: 1000 * 30 = 30000, one fix every 30 seconds when
     * single-shot mode is off.
     */
    private final static int INTERVAL = 1000 * 30;

    private AMapLocationClient mClient = null;
    private AMapLocationClientOption mOption = null;
    private ILocationCallBack mCallBack = null;
    /**
     * True from the permission request until its result arrives; while it is set, start() only
     * raises mStartPending.
     */
    private boolean mPermissionPending = false;
    private boolean mStartPending = false;

    public static LocationManager init(Activity activity, boolean bOnce, boolean bAddress) {
        return new LocationManager(activity, bOnce, bAddress);
    }

    public LocationManager(Context context) {
        this(context, false, false);
    }

    public LocationManager(Context context, boolean bOnce) {
        this(context, bOnce, false);
    }

    public LocationManager(final Context context, boolean bOnce, boolean bAddress) {
        mContext = context;
        if (null == mOption) {
            mOption = new AMapLocationClientOption();

            // 设置定位模式
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 设置定定位间隔
            mOption.setInterval(INTERVAL);

            // 设置是否返回地址信息
            mOption.setNeedAddress(bAddress);

            // 设置是否允许模拟定位
            mOption.setMockEnable(false);

            // 设置是否开启缓存
            mOption.setLocationCacheEnable(false);

            // 设置是否单次定位
            mOption.setOnceLocation(bOnce);

            mOption.setOnceLocationLatest(true);
        }

        if (null == mClient) {
            mClient = new AMapLocationClient(context);
            mClient.setLocationOption(mOption);
            mClient.setLocationListener(this);
        }

        // 提示开启定位权限
        mPermissionPending = true;
        LemonPermission.reqPermissions(context, new Info(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                // Cleared before mStartPending is checked, so the replayed start() below gets past
                // its own pending guard instead of deferring again.
                mPermissionPending = false;
                // The settings prompt runs only when permission is granted; a refusal still falls
                // through to start(), which then reports onPermissionDenied.
                if (result.bGranted) {
                    // 检查GPS是否开启
                    MapUtil.openLocationSetting(context);
                }
                if (mStartPending) {
                    mStartPending = false;
                    start();
                }
            }
        });
    }

    public AMapLocationClientOption getOption() {
        return mOption;
    }

    /**
     * Unregisters before stopping so no late fix reaches the callback; nulling mClient turns later
     * start() and stop() calls into no-ops.
     */
    public void onDestroy() {
        if (null != mClient) {
            mClient.unRegisterLocationListener(this);
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != mCallBack) {
            mCallBack.onLocationChanged(amapLocation);
        }
    }

    public void setLocationCallBack(ILocationCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Checks permission on each call rather than relying on the request result, so a denial is
     * reported here even on the deferred replay; with no callback set, the denial is silently
     * dropped.
     */
    public void start() {
        if (mPermissionPending) {
            mStartPending = true;
            return;
        }
        if (LemonPermission.hasPermission(mContext, new Info(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息"))) {
            if (null != mClient) {
                mClient.startLocation();
            }
        } else {
            if (null != mCallBack) {
                mCallBack.onPermissionDenied();
            }
        }
    }

    /**
     * Clearing mStartPending cancels a start() that is still waiting on the permission result.
     */
    public void stop() {
        mStartPending = false;
        if (null != mClient) {
            mClient.stopLocation();
        }
    }

    /**
     * Assigned once in the constructor and read by start() for its permission check.
     */
    private Context mContext;
}
