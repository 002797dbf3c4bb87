/*
 * Shows one task on an AMap map, together with the user's live location, a red dotted 500 m ring
 * around that location, and nearby AED markers fetched through NearPresenter. The task arrives as
 * JSON under the "task" key and is drawn as a single marker. Location fixes arrive through
 * onMyLocationChange and update mPoint, which is the origin for the ring, the AED query, walking
 * routes and navigation. Tapping a marker selects it and starts an asynchronous walking-route
 * search. The route result draws a polyline and writes distance and time into the shared
 * InfoWindowHolder, whose buttons hide the window, phone the marker's contact or open turn-by-turn
 * navigation.
 */
package com.lemon.volunteer.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.lemon.amap.impl.RouteSearchImpl;
import com.lemon.amap.navi.AMapNaviActivity;
import com.lemon.amap.util.MapUtil;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.util.ViewUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.AEDInfo;
import com.lemon.volunteer.dto.AbsMarkInfo;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.presenter.NearPresenter;
import com.lemon.volunteer.view.Interface.INearView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as the presenter's view for AED results, the map's location and marker-click listener, and
 * the adapter that builds the custom info window.
 */
public class TaskMapActivity extends BaseActivity implements INearView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    private MapView mMapView = null;
    private AMap mMap = null;
    /**
     * Latest known position, used as the start of routes and navigation; null until a cached point
     * or the first location fix arrives.
     */
    private LatLonPoint mPoint;
    /**
     * The dotted 500 m ring around mPoint; it is removed and redrawn on every location change.
     */
    private Polyline mCircle = null;
    private Polyline mRouteLine = null;
    private RouteSearch routeSearch = null;
    /**
     * Marker whose info window and route are currently shown; onMarkerClick compares against it to
     * ignore repeated taps.
     */
    private Marker mSelMarker = null;
    /**
     * The single holder behind the visible info window; clearRoute nulls it so the next
     * getInfoWindow call binds a fresh holder to the newly selected marker.
     */
    private InfoWindowHolder mHolder = null;
    /**
     * Markers are keyed by their title, so a later entry with the same title replaces the earlier
     * one in the map.
     */
    private ConcurrentHashMap<String, Marker> mTaskMarkerMap = null;
    private ConcurrentHashMap<String, Marker> mAEDMarkerMap = null;

    private NearPresenter presenter;
    private ArrayList<AEDInfo> aedList;
    private TaskInfo taskInfo;

    /**
     * Binds the info-window layout to one marker and handles its hide, call and navigate buttons.
     */
    class InfoWindowHolder implements View.OnClickListener {
        private Context mContext;
        private Marker mMarker;
        private View mView;

        private TextView tvName, tvAddr, tvInfo, tvPath;
        private ImageView btnHide;
        private Button btnCall, btnNavi;

        protected InfoWindowHolder(Context context, Marker marker, View view) {
            mContext = context;
            mMarker = marker;
            mView = view;
            // Caps each text line at two thirds of the screen width, e.g. 720 px on a 1080 px wide
            // display, so long names and addresses wrap instead of widening the window.
            int maxWidth = Device.getDisplayMetrics().widthPixels * 2 / 3;

            tvName = view.findViewById(R.id.tv_name);
            tvName.setMaxWidth(maxWidth);
            tvAddr = view.findViewById(R.id.tv_addr);
            tvAddr.setMaxWidth(maxWidth);
            tvInfo = view.findViewById(R.id.tv_info);
            tvInfo.setMaxWidth(maxWidth);
            tvPath = view.findViewById(R.id.tv_path);
            tvPath.setMaxWidth(maxWidth);

            btnHide = view.findViewById(R.id.btn_hide);
            btnHide.setOnClickListener(this);
            btnCall = view.findViewById(R.id.btn_call);
            btnCall.setOnClickListener(this);
            btnNavi = view.findViewById(R.id.btn_navi);
            btnNavi.setOnClickListener(this);
        }

        public View getView() {
            return mView;
        }

        /**
         * Name and address come from the marker's title and snippet; the caller supplies only the
         * route summary.
         */
        public void setData(String info) {
            String name = mMarker.getTitle();
            tvName.setText(name);
            tvAddr.setText(mMarker.getSnippet());
            tvPath.setText(info);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_hide:
                    if (mMarker != null) {
                        mMarker.hideInfoWindow();
                    }
                    break;
                case R.id.btn_call: // 拨打电话
                    // The call is placed only after CALL_PHONE is granted; a denial just shows a
                    // toast.
                    LemonPermission.reqPermissions(mContext, new Info(Manifest.permission.CALL_PHONE, "拨打电话"), new ICallBack() {
                        @Override
                        public void OnResult(Result result) {
                            if(result.bGranted) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The marker's own number: the task's contact or the AED's.
                                Object mark = mMarker == null ? null : mMarker.getObject();
                                // A marker holding neither a TaskInfo nor an AEDInfo yields a bare
                                // "tel:" URI with no number.
                                Uri data = Uri.parse("tel:" + (mark instanceof TaskInfo ? ((TaskInfo) mark).phone
                                        : mark instanceof AEDInfo ? ((AEDInfo) mark).phone : ""));
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                TaskMapActivity.this.showToast("已禁拨打电话权限");
                            }
                        }
                    });
                    break;
                case R.id.btn_navi: // 开始导航
                    if (mMarker != null) {
                        LatLng position = mMarker.getPosition();
                        // Navigation starts from mPoint, so navi refuses to run before a location
                        // is known.
                        navi(position);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_map);
        init(savedInstanceState);
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);

        // Restores the task from the JSON string that saveParam writes, so the task survives
        // activity recreation.
        taskInfo = JSON.parseObject(bundle.getString("task"), TaskInfo.class);
    }

    @Override
    protected void saveParam(Bundle bundle) {
        super.saveParam(bundle);

        bundle.putString("task", JSON.toJSONString(taskInfo));
    }

    /**
     * Each map object is created only once, which keeps repeated calls from re-creating the
     * MapView or the route search.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("任务位置");

        if(mMapView == null) {
            mMapView = findViewById(R.id.mapView);
            // The MapView must receive onCreate with the saved state before getMap is used; later
            // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
            // onDestroy.
            mMapView.onCreate(savedInstanceState);
        }
        if(mMap == null) {
            mMap = mMapView.getMap();
            if(mMap != null) {
                autoLocation();
                // Zoom level 16 is also used when the camera first centres on the user.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                mMap.setOnMarkerClickListener(this);
                mMap.setInfoWindowAdapter(this);
            }
        }
        if(routeSearch == null) {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearchImpl() {
                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errCode) {
                    // Any result code other than 1000 is treated as a failed search and nothing is
                    // drawn.
                    if(errCode != 1000) {
                        showToast("规划线路失败");
                        return;
                    }
                    // Only the first returned path is drawn.
                    if(result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                        DrivePath path = result.getPaths().get(0);
                        drawRoute(path);
                    } else {
                        showToast("未找到合理线路");
                    }
                }

                // Walking searches are the only kind onMarkerClick starts; the driving callback
                // shares the same handling.
                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errCode) {
                    if(errCode != 1000) {
                        showToast("规划线路失败");
                        return;
                    }
                    if(result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                        WalkPath path = result.getPaths().get(0);
                        drawRoute(path);
                    } else {
                        showToast("未找到合理线路");
                    }
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses a position already held by the app service, so the ring and the AED query can
        // appear before the map reports its first fix.
        mPoint = app.getService().getPoint();
        if(mPoint != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()), 16));
            initCircleAndAED(true);
        }
        // The task marker is drawn whether or not a position is known yet.
        drawTaskMarker();
    }

    /**
     * Turns on the location dot with a transparent accuracy circle, so only the red ring marks the
     * area, and routes every fix to onMyLocationChange.
     */
    private void autoLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(10000);
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setMyLocationEnabled(true);

        mMap.setOnMyLocationChangeListener(this);
        UiSettings settings = mMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
    }

    /**
     * Approximates a circle of the given radius in metres as 360 dotted points, one per degree, by
     * turning metre offsets into degree offsets.
     */
    private Polyline addDotCircle(LatLng point, float radius) {
        if (mMap == null) {
            return null;
        }
        double earthRadius = 6.37100079E06; // 地球半径（米）
        double cycle = 360;
        // 360 steps of 2π/360 radians each, i.e. one vertex per degree.
        double per = 2 * Math.PI / cycle; // 每条障碍线段的角度
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(8);
        polylineOptions.setDottedLine(true);
        polylineOptions.color(Color.RED);
        for (int i = 0; i < cycle; i++) {
            double dx = radius * Math.cos(per * i); // x轴方向上的距离
            double dy = radius * Math.sin(per * i); // y轴方向上的距离
            // 将经纬度和x轴，y轴方向上的距离代入进来
            double ex = dx / (Math.PI / 180 * earthRadius * Math.cos(Math.PI / 180 * point.latitude));
            // One degree of latitude is about 111195 m everywhere, so the 500 m north offset at i
            // = 90 adds about 0.0045° of latitude.
            double ey = dy / (Math.PI / 180 * earthRadius);
            // 将经度和纬度对应的障碍值代入构造函数，并放入到PolylineOptions里面
            polylineOptions.add(new LatLng(point.latitude + ey, point.longitude + ex));
        }
        // Returns null when the map is missing, leaving mCircle empty.
        return mMap.addPolyline(polylineOptions);
    }

    /**
     * Redraws the ring on every call but requests AEDs only when initAED is true, i.e. from
     * initData or on the first location fix, so later fixes do not re-query.
     */
    private void initCircleAndAED(boolean initAED) {
        if(mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        mCircle = addDotCircle(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()), 500);
        if(initAED) {
            // mPoint is converted to WGS84 before querying, and the results arrive in
            // onAEDSuccess.
            LatLonPoint sPoint = MapUtil.toWGS84Point(mPoint.getLatitude(), mPoint.getLongitude());
            if(presenter == null) {
                presenter = new NearPresenter(this);
            }
            presenter.getAEDInfo(sPoint.getLatitude(), sPoint.getLongitude());
        }
    }

    /**
     * Hides the info window and drops the route only when the selected marker is an AED, so a
     * selected task keeps its route.
     */
    private void clearAEDMarker() {
        if(mSelMarker != null && mSelMarker.getObject() instanceof AEDInfo) {
            mSelMarker.hideInfoWindow();
            mSelMarker = null;
            clearRoute();
        }
        if(mAEDMarkerMap != null && !mAEDMarkerMap.isEmpty()) {
            Iterator<String> iter = mAEDMarkerMap.keySet().iterator();
            while(iter.hasNext()) {
                String key = iter.next();
                // Removing through the ConcurrentHashMap while walking its key set does not throw,
                // because its iterators are weakly consistent.
                Marker marker = mAEDMarkerMap.remove(key);
                if(marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
        }
    }

    /**
     * Replaces all AED markers with the contents of aedList; an empty or null list leaves none on
     * the map.
     */
    private void drawAEDMarker() {
        clearAEDMarker();
        if(aedList == null || aedList.isEmpty())
            return;

        if(mAEDMarkerMap == null) {
            mAEDMarkerMap = new ConcurrentHashMap<>();
        } else {
            mAEDMarkerMap.clear();
        }
        // One icon descriptor is shared by every AED marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.point_aed);
        for(AEDInfo info : aedList) {
            double lan = info.lan;
            double lng = info.lng;
            String title = info.name;
            String content = info.address;
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(lan, lng));
            options.icon(bitmapDescriptor);
            options.title(title);
            options.snippet(content);
            // With no map, no markers are created and the map of markers stays empty.
            if(mMap == null) continue;
            Marker marker = mMap.addMarker(options);
            // The attached AEDInfo is what getInfoWindow checks and what the call button reads the
            // phone number from.
            marker.setObject(info);
            mAEDMarkerMap.put(title, marker);
        }
    }

    /**
     * Mirrors clearAEDMarker for the task marker, clearing the route only when a task marker is
     * selected.
     */
    private void clearTaskMarker() {
        if(mSelMarker != null && mSelMarker.getObject() instanceof TaskInfo) {
            mSelMarker.hideInfoWindow();
            mSelMarker = null;
            clearRoute();
        }
        if(mTaskMarkerMap == null)
            return;

        Iterator<String> iter = mTaskMarkerMap.keySet().iterator();
        while(iter.hasNext()) {
            String key = iter.next();
            Marker marker = mTaskMarkerMap.remove(key);
            if(marker != null) {
                marker.remove();
                marker.destroy();
            }
        }
    }

    private void drawTaskMarker() {
        clearTaskMarker();

        if(mTaskMarkerMap == null) {
            mTaskMarkerMap = new ConcurrentHashMap<>();
        } else {
            mTaskMarkerMap.clear();
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.state_in);
        // The task's stored coordinates are converted to GCJ-02, the system AMap draws in, before
        // placing the marker.
        LatLonPoint point = MapUtil.toGCJ02Piont(this, taskInfo.lan, taskInfo.lng);
        double lan = point.getLatitude();
        double lng = point.getLongitude();
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(lan, lng));
        options.icon(bitmapDescriptor);
        options.title(taskInfo.complaint);
        options.snippet(taskInfo.addr);
        if(mMap == null) return;
        Marker marker = mMap.addMarker(options);
        marker.setObject(taskInfo);
        // Keyed by the complaint text, which also serves as the marker title.
        mTaskMarkerMap.put(taskInfo.complaint, marker);
    }

    /**
     * Also forgets the info-window holder, so the next route result has no holder to fill until
     * getInfoWindow creates one.
     */
    private void clearRoute() {
        mHolder = null;
        if(mRouteLine != null) {
            mRouteLine.remove();
            mRouteLine = null;
        }
    }

    /**
     * Builds one polyline from mPoint through every step's points to the selected marker, so the
     * line meets both exact endpoints even where the search's own path starts or ends slightly off
     * them.
     */
    private void drawRoute(Path path) {
        if(mMap == null) return;
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(this, R.color.colorPrimary)).width(16);
        polylineOptions.add(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()));
        if(path instanceof DrivePath) {
            DrivePath drivePath = (DrivePath) path;
            List<DriveStep> steps = drivePath.getSteps();
            if(steps != null) {
                for(DriveStep step : steps) {
                    List<LatLonPoint> points = step.getPolyline();
                    // Steps with no geometry are skipped instead of breaking the line.
                    if(points == null || points.isEmpty())
                        continue;
                    for(LatLonPoint point : points) {
                        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                        polylineOptions.add(latLng);
                    }
                }
            }
        } else if(path instanceof WalkPath) {
            WalkPath walkPath = (WalkPath) path;
            List<WalkStep> steps = walkPath.getSteps();
            if(steps != null) {
                for(WalkStep step : steps) {
                    List<LatLonPoint> points = step.getPolyline();
                    if(points == null || points.isEmpty())
                        continue;
                    for(LatLonPoint point : points) {
                        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                        polylineOptions.add(latLng);
                    }
                }
            }
        }
        if(mSelMarker != null) {
            polylineOptions.add(mSelMarker.getPosition());
        }
        mRouteLine = mMap.addPolyline(polylineOptions);
        if(mHolder != null) {
            // Distance and duration are truncated to int before MapUtil formats them into readable
            // text.
            String length = MapUtil.getFriendlyLength((int) path.getDistance());
            String time = MapUtil.getFriendlyTime((int) path.getDuration());
            mHolder.setData("距离" + length + ",大约需要" + time);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Markers without an AbsMarkInfo object, such as any added elsewhere, get null here and
        // fall back to the map's default handling.
        if(!(marker.getObject() instanceof AbsMarkInfo))
            return null;
        // Reuses the existing holder's view, so the window stays bound to the marker it was first
        // created for until clearRoute resets mHolder.
        if(mHolder != null && mHolder.getView() != null) {
            return mHolder.getView();
        }
        View view = ViewUtil.inflate(this, R.layout.view_infowindow);
        if(view != null) {
            mHolder = new InfoWindowHolder(this, marker, view);
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Returning false lets the map continue its default click handling, which opens the info
     * window through getInfoWindow.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A second tap on the selected marker starts no new search.
        if (marker.equals(mSelMarker)) {
            return false;
        }
        mSelMarker = marker;
        // Clearing before the search drops the old route line and holder, so the async result
        // fills only the window built for this marker.
        clearRoute();
        LatLng position = marker.getPosition();
        // Uses mPoint as the origin, so a location must already be known when a marker is tapped.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mPoint,
                new LatLonPoint(position.latitude, position.longitude));
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
        return false;
    }

    @Override
    public void onMyLocationChange(Location location) {
        if(location == null) return;
        double lan = location.getLatitude();
        double lng = location.getLongitude();
        // Only the first fix moves the camera and requests AEDs; later fixes just move the ring.
        boolean first = mPoint == null;
        if(first) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lan, lng), 16));
        }
        mPoint = new LatLonPoint(lan, lng);
        initCircleAndAED(first);
    }

    /**
     * Replaces the stored list with the new results, treating a null list as empty, then redraws
     * every AED marker.
     */
    @Override
    public void onAEDSuccess(ArrayList<AEDInfo> list) {
        dismissMessageDialog();
        if(aedList == null) {
            aedList = new ArrayList<>();
        } else {
            aedList.clear();
        }
        if(list != null) {
            aedList.addAll(list);
        }
        drawAEDMarker();
    }

    /**
     * On failure the loading dialog is dismissed and the existing AED markers remain.
     */
    @Override
    public void onAEDFaliure(String code, String msg) {
        dismissMessageDialog();
    }

    /**
     * Hands start and end coordinates to AMapNaviActivity as separate doubles.
     */
    private void navi(LatLng endPoint) {
        if(mPoint == null) {
            showToast("尚未获取当前位置");
            return;
        }
        Intent intent;
        intent = new Intent(this, AMapNaviActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("sLan", mPoint.getLatitude());
        intent.putExtra("sLng", mPoint.getLongitude());
        intent.putExtra("eLan", endPoint.latitude);
        intent.putExtra("eLng", endPoint.longitude);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Releases the presenter first, then the MapView, then the markers and overlays held by the
     * AMap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if(mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if(mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }
}
