/*
 * Stand-in for the AMap SDK (3D map): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map; remove() takes it off through the map's Marker.Host-like callback. */
public class Polyline {
    private final Runnable onRemove;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean dotted;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.dotted = options.dotted;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isDottedLine() {
        return dotted;
    }

    public void remove() {
        onRemove.run();
    }
}
