/*
 * Stand-in for the AMap SDK (search): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Route search. A walking route goes along the start's latitude to the end's longitude, then
 * along that longitude to the end (two steps), at 1.2 m/s. The result comes on the main thread
 * with code 1000, or with INVALID_PARAMS and no result when a point is missing.
 */
public class RouteSearch {

    public static final int SUCCESS = 1000;
    public static final int INVALID_PARAMS = 1901;
    static final float WALK_SPEED = 1.2f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final WalkRouteResult result = walk(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, result == null ? INVALID_PARAMS : SUCCESS);
                }
            }
        });
    }

    private static WalkRouteResult walk(WalkRouteQuery query) {
        if (query == null || query.getFromAndTo() == null) return null;
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        if (from == null || to == null) return null;
        LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
        List<WalkStep> steps = new ArrayList<>();
        steps.add(new WalkStep(Arrays.asList(from, corner)));
        steps.add(new WalkStep(Arrays.asList(corner, to)));
        float distance = distance(from, corner) + distance(corner, to);
        WalkPath path = new WalkPath(distance, Math.round(distance / WALK_SPEED), steps);
        return new WalkRouteResult(Collections.singletonList(path));
    }

    static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
