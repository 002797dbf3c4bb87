/*
 * Base for fragments that show an AMap map: onCreateView inflates the map layout, builds the
 * MapView and AMap once, zooms to level 16, turns on self-location and registers this fragment as
 * marker-click, info-window and location listener. Pause, resume, save and destroy-view callbacks
 * are passed on to the MapView, and onDestroyView clears both references so the next onCreateView
 * builds them again. InfoWindowHolder wires a marker's info window to hide, call and navigate
 * actions, with navigation left to subclasses through navi, and addDotCircle draws a dashed red
 * ring around a point.
 */
package com.lemon.volunteer.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.volunteer.R;
import com.lemon.volunteer.dto.AEDInfo;
import com.lemon.volunteer.dto.TaskInfo;

public abstract class AMapFragment extends ABSMainFragment implements
        AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter {

    protected MapView mMapView = null;
    protected AMap mMap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near, container, false);

        //1.初始化地图视图
        if(mMapView == null) {
            // The map view comes from the freshly inflated layout and gets onCreate with the saved
            // state before getMap is called on it.
            mMapView = (MapView) view.findViewById(R.id.mapView);
            mMapView.onCreate(savedInstanceState);
        }
        //2.初始化地图
        if(mMap == null) {
            // When getMap yields null, location, zoom and listeners are all skipped for this view.
            mMap = mMapView.getMap();
            if(mMap != null) {
                //开启自动定位
                autoLocation();
                //3.地图标准缩放级别
                mMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                //4.监听Marker的点击事件
                mMap.setOnMarkerClickListener(this);
                mMap.setInfoWindowAdapter(this);
            }
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each forwarder checks for null because onDestroyView clears mMapView, and these
        // callbacks can still arrive when no view exists.
        if(mMapView != null) {
            mMapView.onSaveInstanceState(outState);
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
    public void onResume() {
        super.onResume();
        if(mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mMapView != null) {
            mMapView.onDestroy();
            // Nulling both fields lets the null checks in onCreateView build a new map for the
            // next view instead of reusing a destroyed one.
            mMapView = null;
        }
        if(mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }

    /**
     * 开启自动定位
     */
    private void autoLocation() {
        //1.1 设置当前位置的样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Alpha 0 makes the accuracy circle's border and fill fully transparent, so only the
        // location marker itself shows.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));// 圆圈 边框 线的颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0)); // 圈内的填充颜色
        myLocationStyle.myLocationType(5); //显示不移动 地图转动的效果
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(10 * 1000);// 多少秒定位一次 单位毫秒
        mMap.setMyLocationStyle(myLocationStyle);
        //1.2 开启我的位置
        mMap.setMyLocationEnabled(true);
        //1.3 监听位置改变
        mMap.setOnMyLocationChangeListener(this);
        //1.4 显示自己位置按钮
        mMap.getUiSettings().setMyLocationButtonEnabled(true); // false时 隐藏/true显示 右下角自动定位的按钮

    }



    /**
     * Receives each location fix, about every 10 seconds per the style interval; this base ignores
     * it and subclasses may override.
     */
    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default handling of the marker click in place.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null from both adapter methods lets the map fall back to its default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Binds the views of one marker's info window and handles its three buttons; the marker is
     * kept so every click acts on it.
     */
    class InfoWindowHolder implements View.OnClickListener{
        private Marker mMarker;
        private View mView;
        private TextView tvName;
        private TextView tvAddr;
        private TextView tvInfo;
        private TextView tvPath;
        private Button btnCall;
        private Button btnNavi;
        private ImageView btnHide;
        protected InfoWindowHolder(Marker marker, View view) {
            mMarker = marker;
            mView = view;

            //设置宽度
            int width = Device.getDisplayMetrics().widthPixels * 2 / 3;
            //设置数据
            tvName = (TextView) mView.findViewById(R.id.tv_name);
            // Every text line is capped at two thirds of the width from
            // Device.getDisplayMetrics(), e.g. 720 of a 1080-pixel-wide screen, so long names and
            // addresses wrap.
            tvName.setMaxWidth(width);
            tvAddr = (TextView) mView.findViewById(R.id.tv_addr);
            tvAddr.setMaxWidth(width);
            tvInfo = (TextView) mView.findViewById(R.id.tv_info);
            tvInfo.setMaxWidth(width);
            tvPath = (TextView) mView.findViewById(R.id.tv_path);
            tvPath.setMaxWidth(width);
            btnHide = (ImageView) mView.findViewById(R.id.btn_hide);
            btnHide.setOnClickListener(this);
            btnCall = (Button) mView.findViewById(R.id.btn_call);
            btnCall.setOnClickListener(this);
            btnNavi = (Button) mView.findViewById(R.id.btn_navi);
            btnNavi.setOnClickListener(this);
        }
        public View getView() {
            return mView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_hide:
                    if(mMarker != null){
                        mMarker.hideInfoWindow();
                    }
                    break;
                // ACTION_CALL dials without the user confirming, so CALL_PHONE is requested first
                // and the call is started only in the granted branch of the callback.
                case R.id.btn_call:
                    //需要权限判断
                    LemonPermission.reqPermissions(context,
                            new Info(Manifest.permission.CALL_PHONE,"拨打电话"),
                            new ICallBack() {
                                @Override
                                public void OnResult(Result result) {
                                    if(result.bGranted){
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        // The marker's own number: the task's contact or the AED's.
                                        Object mark = mMarker == null ? null : mMarker.getObject();
                                        // A marker carrying neither a TaskInfo nor an AEDInfo
                                        // object, or no marker at all, yields a bare "tel:" URI
                                        // with no number.
                                        intent.setData(Uri.parse("tel:" + (mark instanceof TaskInfo ? ((TaskInfo) mark).phone
                                                : mark instanceof AEDInfo ? ((AEDInfo) mark).phone : "")));
                                        startActivity(intent);
                                    }else{
                                        showToast("已禁拨打电话权限");
                                    }
                                }
                            });
                    break;
                case R.id.btn_navi:
                    if(mMarker != null) {
                        LatLng latLng = mMarker.getPosition();
                        navi(latLng);
                    }
                    break;
            }
        }
        /**
         * Fills name and address from the marker's title and snippet and the path line from dist;
         * tvInfo keeps its laid-out text, and mMarker must not be null here.
         */
        public void setData(String dist) {
            String title = mMarker.getTitle();
            tvName.setText(title);
            String snippet = mMarker.getSnippet();
            tvAddr.setText(snippet);
            tvPath.setText(dist);
        }
    }
    /**
     * 导航到指定地点
     * @param latLng 目标位置
     */
    protected abstract void navi(LatLng latLng);

    /**
     * 用线段拼凑圆
     * @param latLng 中心位置
     * @param radius 半径(米)
     */
    protected Polyline addDotCircle(LatLng latLng, float radius) {
        // Returns null when there is no map, so callers must handle a missing line.
        if (mMap == null) {
            return null;
        }
        //准备数据
        double RPE = 2*Math.PI/360; //弧度/角度 值
        // RPE converts degrees to radians, about 0.017453, so radians * i is angle i in radians.
        double radians = RPE;       //弧度 Math工具类只能传弧度
        double polarRadians = 0;    //纬度方向的偏移距离(米)
        double raidTemp = 0;        //当前点的弧度
        double dCos = 0;            //经度方向的偏移(度)

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(8) //设置线路宽
                .setDottedLine(true) //虚线
                .color(Color.RED);  //设置颜色
        // One vertex per degree, 0 to 359, gives 360 points around the centre.
        for (int i = 0; i < 360; i++) {
            //当前的弧度值
            raidTemp = radians * i;
            // North offset in metres is radius·sin(angle); east offset is radius·cos(angle)
            // divided by the metres per degree of longitude at this latitude. Example, radius 100
            // at latitude 30: at i = 0 the east offset is 100 / (0.866 × 111194.94) ≈ 0.001038
            // degrees; at i = 90 the north offset is 100 m, about 0.000899 degrees of latitude.
            polarRadians = radius * Math.sin(raidTemp);
            //经度方向: 距离 / (当前纬度上每度经度的长度), 6371000.79 为地球半径(米)
            dCos = Math.cos(raidTemp) * radius
                    / (Math.cos(latLng.latitude * RPE) * 6371000.79 * RPE);
            //加法: 以点为基准, 111194.94043265983 为每度纬度的长度(米)
            polylineOptions.add(new LatLng(latLng.latitude + polarRadians / 111194.94043265983,
                    latLng.longitude + dCos));
        }
        // The added polyline is returned so the caller holds a handle to it.
        return mMap.addPolyline(polylineOptions);
    }
}
