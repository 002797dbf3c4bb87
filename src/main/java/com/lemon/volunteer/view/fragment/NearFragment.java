/*
 * Shows a map of tasks and AED devices around the user's position, with a filter menu and a
 * walking route to whichever marker is tapped. Task lists arrive through the LemonBus
 * "req_task_tag" channel into onChanged, and AED lists come from NearPresenter through
 * onAEDSuccess. Both are copied into fields and redrawn as markers, grouped by category code so
 * the filter dialog can toggle their visibility. The position comes from onMyLocationChange or
 * onRefresh into mPoint, which the circle, route search, AED request and navigation all read, so
 * it must be set before those run. Tapping a marker clears the old route and starts an
 * asynchronous walk search, and the result callback draws the polyline and writes distance and
 * time into the info window holder created by getInfoWindow.
 */
package com.lemon.volunteer.view.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.taldabex.common.AEnum;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.lemon.bus.LemonBus;
import com.lemon.template.ABSTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.SelectPopupDialog;
import com.lemon.template.dto.SelectItem;
import com.lemon.util.ViewUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.constant.LemonAttr;
import com.lemon.volunteer.dto.AEDInfo;
import com.lemon.volunteer.dto.AbsMarkInfo;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.presenter.NearPresenter;
import com.lemon.volunteer.service.task.TaskUtil;
import com.lemon.volunteer.view.Interface.INearView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements Observer of task lists so the fragment itself can be registered on the bus in
 * onCreate and removed under the same tag in onDestroy.
 */
public class NearFragment extends AMapFragment implements INearView, Observer<ArrayList<TaskInfo>> {

    /**
     * Builds one custom info window view and reuses it while mHolder exists. clearRoute nulls
     * mHolder on every new marker click, so the next window gets a fresh view bound to that
     * marker. Markers whose object is not an AbsMarkInfo, or an inflate that yields null, return
     * null.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        Object obj = marker.getObject();
        if (obj instanceof AbsMarkInfo) {
            if (mHolder == null || mHolder.getView() == null) {
                View view = ViewUtil.inflate(getContext(), R.layout.view_infowindow);
                if (view != null) {
                    mHolder = new InfoWindowHolder(marker, view);
                    return view;
                }
            } else {
                return mHolder.getView();
            }
        }
        return null;
    }

    @Override
    protected void navi(LatLng latLng) {
        // Starts navigation with the current position as start and the given point as end. mPoint
        // must already be set, since its coordinates are read without a null check.
        Intent intent = new Intent(context, AMapNaviActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("sLan", mPoint.getLatitude());
        intent.putExtra("sLng", mPoint.getLongitude());
        intent.putExtra("eLan", latLng.latitude);
        intent.putExtra("eLng", latLng.longitude);

        startActivity(intent);
    }

    @Override
    public void onAEDFaliure(String code, String msg) {
        // A failed AED request only closes the dialog, and markers drawn from the previous aedList
        // stay on the map.
        dismissMessageDialog();
    }

    @Override
    public void onAEDSuccess(ArrayList<AEDInfo> items) {
        dismissMessageDialog();

        // The list is reused and refilled rather than replaced. A null result leaves it empty, so
        // drawAEDMarker then only removes the old markers.
        if (aedList == null) {
            aedList = new ArrayList<>();
        } else {
            aedList.clear();
        }
        if (items != null) {
            aedList.addAll(items);
        }
        drawAEDMarker();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The codes in, on, off and aed are the same strings drawTaskMarker stores as statestr
        // keys and drawAEDMarker checks, so renaming one here breaks the visibility match.
        if (filterTemplate == null) {
            ArrayList<SelectItem> items = new ArrayList<>();
            SelectItem item1 = new SelectItem("in", "执行中");
            items.add(item1);
            SelectItem item2 = new SelectItem("on", "可执行");
            items.add(item2);
            SelectItem item3 = new SelectItem("off", "已结束");
            items.add(item3);
            SelectItem item4 = new SelectItem("aed", "AED设备");
            items.add(item4);
            filterTemplate = new SelectTemplate();
            filterTemplate.name = "filter";
            filterTemplate.label = "选择显示类型";
            filterTemplate.items = new ArrayList<>();
            filterTemplate.items = items;
            filterTemplate.initCodeNameMap();
            // The value is a comma-joined code list that every visibility check searches with
            // contains. By default the off group starts hidden and the other three are shown.
            filterTemplate.setValue("in,on,aed");
        }

        if (presenter == null) {
            presenter = new NearPresenter(this);
        }
        // Registers this fragment as the observer of task lists posted under this tag. onDestroy
        // clears the same tag, so the two calls must stay paired.
        LemonBus.init().with("req_task_tag", this);

        // Without this, onCreateOptionsMenu is not called and the filter item handled in
        // onOptionsItemSelected never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.near, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The RouteSearch and its listener are built once per fragment instance, on the first view
        // creation, and later view recreations keep them.
        if (routeSearch == null) {
            routeSearch = new RouteSearch(getContext());
            routeSearch.setRouteSearchListener(new RouteSearchImpl() {
                // 路劲规划代理回调
                public void onDriveRouteSearched(DriveRouteResult mDriveRouteResult, int errorCode) {
                    // Any code other than 1000 counts as a failed search, and a successful search
                    // with no paths gets its own message. Only the first path is drawn.
                    if (errorCode != 1000) {
                        showToast("规划线路失败");
                        return;
                    }
                    if (mDriveRouteResult != null && mDriveRouteResult.getPaths() != null && !mDriveRouteResult.getPaths().isEmpty()) {
                        DrivePath path = mDriveRouteResult.getPaths().get(0);
                        drawRoute(path);
                    } else {
                        showToast("未找到合理线路");
                    }
                }

                // Walk results come from the query in onMarkerClick and follow the same rules as
                // the drive callback: the first path is drawn and the others are ignored.
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    if (errorCode != 1000) {
                        showToast("规划线路失败");
                        return;
                    }
                    if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                        WalkPath path = result.getPaths().get(0);
                        drawRoute(path);
                    } else {
                        showToast("未找到合理线路");
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // presenter.onDestroy runs before the reference is dropped, and clearing the bus tag
        // undoes the registration from onCreate.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        LemonBus.init().clear("req_task_tag", this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping the selected marker again skips a new search and keeps its route. Returning
        // false on both paths leaves the map's default click handling in place, which opens the
        // info window that getInfoWindow builds.
        if (marker.equals(mSelMarker)) {
            return false;
        } else {
            mSelMarker = marker;
        }
        // clearRoute also drops mHolder, so the window for the new marker is inflated fresh and
        // the async result writes into it rather than into the previous one.
        clearRoute();
        LatLng sLatLng = marker.getPosition();
        // Only walking routes are requested here, from the current position to the tapped marker,
        // and the result arrives in onWalkRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mPoint,
                new LatLonPoint(sLatLng.latitude, sLatLng.longitude));
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
        return false;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix, while mPoint is still null, recenters the camera at zoom 16. Later
        // updates leave the camera where the user has panned it.
        if (location == null) return;
        double lan = location.getLatitude();
        double lng = location.getLongitude();
        if (mPoint == null) {
            LatLng latLng = new LatLng(lan, lng);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    16.0F
            ));
        }
        mPoint = new LatLonPoint(lan, lng);
        // Every fix redraws the circle at the new position but passes false, so AED data is
        // requested only through onRefresh.
        initCircleAndAED(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The dialog edits filterTemplate in place. Its delegate then applies the new value to
        // markers already on the map, and markers drawn later read the same template value.
        if (id == R.id.menu_filter) {
            ABSPopupDialog dialog = new SelectPopupDialog(context, LemonAttr.init(app), filterTemplate);
            dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
                @Override
                public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                    String value = template.getValue();
                    if (markerListMap != null) {
                        for (String key : markerListMap.keySet()) {
                            ArrayList<Marker> list = markerListMap.get(key);
                            if (list != null) {
                                for (Marker marker1 : list) {
                                    // Visibility is a substring test on the comma-joined value.
                                    // With "in,aed", for example, the key "in" matches and the key
                                    // "on" does not.
                                    marker1.setVisible(value.contains(key));
                                }
                            }
                        }
                    }
                    if (mAEDMarkerMap != null) {
                        for (Marker marker1 : mAEDMarkerMap.values()) {
                            marker1.setVisible(value.contains("aed"));
                        }
                    }
                }
            });
            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Takes the position from the app service rather than from the map. When that position
        // exists, the camera recenters and AED data is requested because init is true.
        mPoint = app.getService().getPoint();
        if (mPoint != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mPoint.getLatitude(), mPoint.getLongitude()),
                    16.0F
            ));
            initCircleAndAED(true);
        }
        // Tasks are redrawn only while the fragment is visible. Otherwise the stored itemList
        // waits for a later refresh.
        if (isVisible())
            drawTaskMarker();
    }

    @Override
    public void onChanged(@Nullable ArrayList<TaskInfo> items) {
        // The list is cleared even when the payload is null, so a null list removes all task
        // markers at the next draw.
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        if (items != null) {
            this.itemList.addAll(items);
        }
        // While the fragment is hidden, the new list is only stored, and drawTaskMarker runs later
        // from onRefresh.
        if (isVisible())
            drawTaskMarker();
    }

    /**
     * Last AED list from the presenter, from which drawAEDMarker rebuilds its markers.
     */
    private ArrayList<AEDInfo> aedList;
    /**
     * Current position as the map draws it. initCircleAndAED converts it to WGS-84 for AED
     * requests.
     */
    private LatLonPoint mPoint = null;
    private NearPresenter presenter;
    /**
     * Ring around mPoint, replaced on each location update.
     */
    private Polyline mCircle = null;
    /**
     * Task markers keyed by marker id, which clearTaskMarker removes from the map.
     */
    private ConcurrentHashMap<String, Marker> mTaskMarkerMap = null;
    /**
     * The same task markers grouped by filter code, so the filter delegate can toggle each group.
     */
    private ConcurrentHashMap<String, ArrayList<Marker>> markerListMap = null;
    private ConcurrentHashMap<String, Marker> mAEDMarkerMap = null;
    /**
     * Marker whose route and info window are shown. It is dropped when markers of its kind are
     * redrawn.
     */
    private Marker mSelMarker = null;
    /**
     * Holder for the single shown info window. clearRoute nulls it so the next window is rebuilt.
     */
    private InfoWindowHolder mHolder = null;
    private Polyline mRouteLine = null;
    private RouteSearch routeSearch = null;
    private ArrayList<TaskInfo> itemList;
    private SelectTemplate filterTemplate = null;

    /**
     * A selected AED marker is about to be removed, so its info window, the selection and the
     * route go with it. A selected task marker is left untouched.
     */
    private void clearAEDMarker() {
        if (mSelMarker != null && mSelMarker.getObject() instanceof AEDInfo) {
            // 这个Marker是AED Marker
            mSelMarker.hideInfoWindow();
            mSelMarker = null;

            clearRoute();
        }
        if (mAEDMarkerMap != null && !mAEDMarkerMap.isEmpty()) {
            // Removing entries while iterating the key set works with ConcurrentHashMap, whose
            // iterators do not throw on concurrent change.
            for (String key : mAEDMarkerMap.keySet()) {
                Marker marker = mAEDMarkerMap.remove(key);
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
        }
    }

    private void clearRoute() {
        // Dropping mHolder here is what makes getInfoWindow inflate a new view on the next click.
        mHolder = null;
        if (mRouteLine != null) {
            mRouteLine.remove();
            mRouteLine = null;
        }
    }

    private void clearTaskMarker() {
        // Mirrors clearAEDMarker for task markers, so redrawing tasks ends a route only when a
        // task marker was selected.
        if (mSelMarker != null && mSelMarker.getObject() instanceof TaskInfo) {
            // 这个Marker是任务Marker
            mSelMarker.hideInfoWindow();
            mSelMarker = null;

            clearRoute();
        }
        if (mTaskMarkerMap != null && !mTaskMarkerMap.isEmpty()) {
            for (String key : mTaskMarkerMap.keySet()) {
                Marker marker = mTaskMarkerMap.remove(key);
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
        }
    }

    private void drawAEDMarker() {
        // Old markers are removed first, so an empty or null list leaves the map with no AED
        // markers.
        clearAEDMarker();
        if (aedList == null || aedList.isEmpty()) {
            return;
        }
        if (mAEDMarkerMap == null) {
            mAEDMarkerMap = new ConcurrentHashMap<>();
        } else {
            mAEDMarkerMap.clear();
        }
        // One icon descriptor is shared by all AED markers.
        BitmapDescriptor aedMarker = BitmapDescriptorFactory.fromResource(R.mipmap.point_aed);
        for (AEDInfo aedInfo : aedList) {
            double latitude = aedInfo.lan;
            double longitude = aedInfo.lng;
            String title = aedInfo.name;
            String snippet = aedInfo.address;

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            markerOptions.icon(aedMarker);
            markerOptions.title(title);
            markerOptions.snippet(snippet);
            // Without a map, nothing is added and the marker map stays empty.
            if (mMap != null) {
                Marker marker = mMap.addMarker(markerOptions);
                marker.setObject(aedInfo);
                // Markers are keyed by marker id, so AEDs sharing a name each keep their marker
                // in the map for clearAEDMarker and the filter.
                mAEDMarkerMap.put(marker.getId(), marker);
                // New markers follow the current filter, so a redraw keeps AEDs hidden if aed is
                // unchecked.
                marker.setVisible(filterTemplate.getValue().contains("aed"));
            }
        }
    }

    /**
     * Builds one polyline from the current position, through each step's points, to the selected
     * marker. DrivePath and WalkPath are handled alike, and steps or point lists that are null or
     * empty add nothing.
     */
    private void drawRoute(Path mDrivePath) {
        // 画轨迹
        PolylineOptions options = new PolylineOptions();
        options.color(ContextCompat.getColor(app, R.color.colorPrimary)).width(16);
        options.add(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()));
        if (mDrivePath instanceof DrivePath) {
            List<DriveStep> steps = ((DrivePath) mDrivePath).getSteps();
            if (steps != null) {
                for (DriveStep step : steps) {
                    List<LatLonPoint> points = step.getPolyline();
                    if (points != null && !points.isEmpty()) {
                        for (LatLonPoint point : points) {
                            options.add(new LatLng(point.getLatitude(), point.getLongitude()));
                        }
                    }
                }
            }
        } else if (mDrivePath instanceof WalkPath) {
            List<WalkStep> steps = ((WalkPath) mDrivePath).getSteps();
            if (steps != null) {
                for (WalkStep step : steps) {
                    List<LatLonPoint> points = step.getPolyline();
                    if (points != null && !points.isEmpty()) {
                        for (LatLonPoint point : points) {
                            options.add(new LatLng(point.getLatitude(), point.getLongitude()));
                        }
                    }
                }
            }
        }
        // Ending at the marker position closes the line at the tapped marker.
        if (mSelMarker != null) {
            options.add(mSelMarker.getPosition());
        }
        mRouteLine = mMap.addPolyline(options);

        // Distance and duration are truncated to int before formatting. The text reaches the
        // window only if getInfoWindow has created a holder since the last clearRoute.
        if (mHolder != null) {
            String dis = MapUtil.getFriendlyLength((int) mDrivePath.getDistance());
            String dur = MapUtil.getFriendlyTime((int) mDrivePath.getDuration());
            mHolder.setData("距离" + dis + ",大约需要" + dur);
        }
    }

    private void drawTaskMarker() {
        // Like drawAEDMarker, this clears old markers first and leaves none when the list is
        // empty. markerListMap is rebuilt alongside the id map.
        clearTaskMarker();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        if (mTaskMarkerMap == null) {
            mTaskMarkerMap = new ConcurrentHashMap<>();
        } else {
            mTaskMarkerMap.clear();
        }
        if (markerListMap == null) {
            markerListMap = new ConcurrentHashMap<>();
        } else {
            markerListMap.clear();
        }

        BitmapDescriptor stateIn = BitmapDescriptorFactory.fromResource(R.mipmap.state_in);
        BitmapDescriptor stateOn = BitmapDescriptorFactory.fromResource(R.mipmap.state_on);
        BitmapDescriptor stateOff = BitmapDescriptorFactory.fromResource(R.mipmap.state_off);
        for (TaskInfo taskInfo : itemList) {
            // Task coordinates are converted to GCJ-02 before placement, while AED coordinates are
            // used as received.
            LatLonPoint point = MapUtil.toGCJ02Piont(mRoot, taskInfo.lan, taskInfo.lng);
            double latitude = point.getLatitude();
            double longitude = point.getLongitude();
            String title = taskInfo.complaint;
            String snippet = taskInfo.addr;
            String statestr = "";

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            // Icon and code come from the volunteer state. For dispatching, a vehicle that is
            // dispatching, has got the order or is heading to the scene gives on, and any other
            // vehicle state gives off. Accepted or arrived gives in only for the app's current
            // task matched by aid, and on otherwise. Idle gives off. Any other state keeps the
            // default icon and the empty code.
            if (taskInfo.state == AEnum.AVolunteerState.volunteer_state_dispatching.ordinal()) {
                if (taskInfo.eState == AEnum.AVehicleState.vehicle_state_dispatching.ordinal() ||
                        taskInfo.eState == AEnum.AVehicleState.vehicle_state_gotorder.ordinal() ||
                        taskInfo.eState == AEnum.AVehicleState.vehicle_state_tolocale.ordinal()) {
                    markerOptions.icon(stateOn);
                    statestr = "on";
                } else {
                    markerOptions.icon(stateOff);
                    statestr = "off";
                }
            } else if (taskInfo.state == AEnum.AVolunteerState.volunteer_state_accept_task.ordinal() ||
                    taskInfo.state == AEnum.AVolunteerState.volunteer_state_arrived.ordinal()) {
                TaskInfo currTask = TaskUtil.init(app)
                        .getCurrentTaskInfo();// 获取当前任务
                // 判断当前任务是不是这个任务
                if (currTask != null && taskInfo.aid.equals(currTask.aid)) {
                    markerOptions.icon(stateIn);
                    statestr = "in";
                } else {
                    markerOptions.icon(stateOn);
                    statestr = "on";
                }
            } else if (taskInfo.state == AEnum.AVolunteerState.volunteer_state_idle.ordinal()) {
                markerOptions.icon(stateOff);
                statestr = "off";
            }
            markerOptions.title(title);
            markerOptions.snippet(snippet);
            if (mMap != null) {
                Marker marker = mMap.addMarker(markerOptions);
                marker.setObject(taskInfo);
                // Keyed by marker id, so tasks with equal complaints each keep their marker
                // here, as markerListMap does.
                mTaskMarkerMap.put(marker.getId(), marker);

                // A list is created on first use for each code, so markerListMap holds only codes
                // that actually occur.
                ArrayList<Marker> list = markerListMap.get(statestr);
                if (list == null) {
                    list = new ArrayList<>();
                    markerListMap.put(statestr, list);
                }
                list.add(marker);

                // The new marker follows the filter value in effect when it is drawn.
                marker.setVisible(filterTemplate.getValue().contains(statestr));
            }
        }
    }

    /**
     * Replaces the ring around mPoint with a new one of radius 500 from addDotCircle. mPoint must
     * be non-null, which both callers ensure before calling.
     */
    private void initCircleAndAED(boolean init) {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        mCircle = addDotCircle(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()), 500);
        if (init) {
            // The presenter receives WGS-84 coordinates converted from mPoint, and its reply comes
            // back through onAEDSuccess or onAEDFaliure.
            LatLonPoint point = MapUtil.toWGS84Point(mPoint.getLatitude(), mPoint.getLongitude());
            presenter.getAEDInfo(point.getLatitude(), point.getLongitude());
        }
    }

}
