/*
 * Converts degrees to integer world pixels and back, using the same scale and offset constants in
 * both directions. Passing doubles selects the forward overload; passing int or long selects the
 * reverse one.
 */
package com.amap.api.col.sln3;

import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;

// Web Mercator conversion between latitude/longitude and world pixel coordinates
public final class ll {
	private static int a = 1;

	private static double a(double x, double min, double max){
	    return Math.min(Math.max(x, min),max);
	}

	public static IPoint a(double lat, double lng){
		IPoint point = new IPoint();
		// Clamping keeps sin below 1 in magnitude, so the log below stays finite.
		double siny = a(lat, -85.0511287798, 85.0511287798) * Math.PI / 180;
		double ln = a(lng, -180, 180) * Math.PI / 180;
		double mercatorY = Math.log((1 + Math.sin(siny)) / (1 - Math.sin(siny))) * 3189068.0;
		point.x = (int) a((ln * 6378137.0 + 20037508.342789244) / 0.14929107086948487 + 0.5, 0, 268435455.0);
		// The long cast drops fractions of the scaled value, so at lat 0 and lng 0 x becomes
		// 134217728 but y becomes 134217726.
		point.y = (int) a(((long)(20037508.342789244 - mercatorY)) / 0.14929107086948487 + 0.5, 0, 268435455.0);
		return point;
	}
	public static DPoint a(long x, long y) {
        DPoint p = new DPoint();
        // No clamping happens here; pixels 134217728, 134217726 map back to nearly 0, 0.
        p.y = Math.PI / 2 - 2 *Math.atan(Math.exp(-(20037508.342789244 - y * 0.14929107086948487) / 6378137.0));
        p.y *= 180 / Math.PI;
        p.x = (x * 0.14929107086948487 - 20037508.342789244) / 6378137.0;
        p.x *= 180 / Math.PI;
        return p;

    }
}
