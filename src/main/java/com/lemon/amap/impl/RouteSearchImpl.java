/*
 * Supplies empty handlers for the four route-search results (bus, drive, walk, ride), so a
 * subclass overrides only the mode it queries; each handler gets the result object and an int
 * code, and both are ignored here.
 */
package com.lemon.amap.impl;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 路径查询
 */
public class RouteSearchImpl implements RouteSearch.OnRouteSearchListener {

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
