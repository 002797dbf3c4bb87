/*
 * Stand-in for the AMap SDK (3D map): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Shows its AMap plainly: no tiles, the lines drawn in Web Mercator around the camera target,
 * each visible marker as a clickable icon (content description: its title) and the open info
 * window above its marker.
 */
public class MapView extends FrameLayout {

    /**
     * Each call to refresh() removes every child except the open info window and re-adds one icon
     * per visible marker. onLayout then places each icon, and the info window above its marker, by
     * Web Mercator offset from the camera target.
     */
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E4D8);
    }

    /**
     * This and onResume, onPause and onSaveInstanceState are empty, so the map exists from
     * construction and keeps no saved state. In the SDK, these lifecycle calls must be forwarded
     * to create, run and save the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
        removeAllViews();
    }

    /** Rebuilds the marker icons after a change of the map. */
    void refresh() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != infoWindow) removeViewAt(i);
        }
        for (final Marker marker : map.getMapScreenMarkers()) {
            if (!marker.isVisible()) continue;
            ImageView icon = new ImageView(getContext());
            if (marker.getIcon() != null) icon.setImageResource(marker.getIcon().getResId());
            icon.setTag(marker);
            icon.setContentDescription(marker.getTitle());
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.onMarkerTapped(marker);
                }
            });
            addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (infoWindow != null) infoWindow.bringToFront();
        requestLayout();
        invalidate();
    }

    /** The window (or, for null, the title and snippet) above the marker. */
    void showInfoWindow(Marker marker, View window) {
        hideInfoWindow(infoMarker);
        if (window == null) {
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setText(marker.getTitle() + (marker.getSnippet() == null ? "" : "\n" + marker.getSnippet()));
            window = text;
        }
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        infoMarker = marker;
        infoWindow = window;
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoMarker) return;
        removeView(infoWindow);
        infoWindow = null;
        infoMarker = null;
    }

    /** The info window that is open, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    private PointF toScreen(LatLng latLng) {
        LatLng target = map.getCameraTarget() != null ? map.getCameraTarget() : latLng;
        double scale = 256 * Math.pow(2, map.getZoom()) * getResources().getDisplayMetrics().density;
        return new PointF((float) ((worldX(latLng) - worldX(target)) * scale + getWidth() / 2.0),
                (float) ((worldY(latLng) - worldY(target)) * scale + getHeight() / 2.0));
    }

    private static double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latLng.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = child == infoWindow ? infoMarker : (Marker) child.getTag();
            PointF p = toScreen(marker.getPosition());
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int y = child == infoWindow ? (int) p.y - h - 48 : (int) p.y - h;
            child.layout((int) p.x - w / 2, y, (int) p.x - w / 2 + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{20, 20}, 0) : null);
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1));
                PointF b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        Location me = map.getMyLocation();
        if (me != null) {
            PointF p = toScreen(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
