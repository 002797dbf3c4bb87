/*
 * Stand-in for the AMap SDK (navigation): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation. A calculated route runs along the start's latitude, then along the end's
 * longitude. Once started it is followed at walking (1.2 m/s) or driving (10 m/s) speed: every
 * second the listeners hear the location and what is left (onNaviInfoUpdate), and at the end
 * onArriveDestination. Every callback comes on the main thread.
 */
public class AMapNavi {

    private static final float WALK_SPEED = 1.2f;
    private static final float DRIVE_SPEED = 10f;
    private static final long TICK = 1000;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    /** The navigation view showing this navigation, set by AMapNaviView. */
    AMapNaviView view;
    private float routeLength = -1;
    private float speed = WALK_SPEED;
    private float left;
    private boolean navigating = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!navigating) return;
            left = Math.max(0, left - speed * TICK / 1000f);
            NaviInfo info = new NaviInfo(Math.round(left), Math.round(left / speed));
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onLocationChange(new AMapNaviLocation());
                l.onNaviInfoUpdate(info);
            }
            if (view != null) view.showProgress(info);
            if (left <= 0) {
                navigating = false;
                if (view != null) view.showArrived();
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, WALK_SPEED);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(from == null || from.isEmpty() ? null : from.get(0),
                to == null || to.isEmpty() ? null : to.get(to.size() - 1), DRIVE_SPEED);
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to, float speed) {
        if (from == null || to == null) {
            post(false);
            return false;
        }
        LatLng a = new LatLng(from.getLatitude(), from.getLongitude());
        LatLng corner = new LatLng(from.getLatitude(), to.getLongitude());
        LatLng b = new LatLng(to.getLatitude(), to.getLongitude());
        routeLength = AMapUtils.calculateLineDistance(a, corner) + AMapUtils.calculateLineDistance(corner, b);
        this.speed = speed;
        post(true);
        return true;
    }

    private void post(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (success) {
                        l.onCalculateRouteSuccess(new int[]{1});
                    } else {
                        l.onCalculateRouteFailure(1);
                    }
                }
            }
        });
    }

    /** Follows the calculated route; false without one. */
    public boolean startNavi(final int type) {
        if (routeLength < 0) return false;
        left = routeLength;
        navigating = true;
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }
}
