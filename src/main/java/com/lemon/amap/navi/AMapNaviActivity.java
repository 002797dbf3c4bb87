/*
 * Runs turn-by-turn navigation by car or on foot to a destination passed in the activity bundle.
 * initView attaches listeners to the navi view and to the AMapNavi instance. When navigation
 * initializes, a single-shot LocationManager finds the current position, which becomes the start
 * of a drive or walk route calculation, and a successful route starts navigation. Back press asks
 * for confirmation, and the view's cancel closes the activity. Lifecycle calls are passed on to
 * the navi view, and onDestroy releases the location manager, the view and the navigator.
 */
package com.lemon.amap.navi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.lemon.amap.R;
import com.lemon.amap.impl.AMapNaviImpl;
import com.lemon.amap.impl.AMapNaviViewImpl;
import com.lemon.amap.location.ILocationCallBack;
import com.lemon.amap.location.LocationManager;
import com.lemon.base.ABSActivityImpl;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviActivity extends ABSActivityImpl {
    public final static int DRIVER = 0; // 驾车
    public final static int WALK = 1; // 步行

    private AMapNavi mAMapNavi = null;
    private AMapNaviView mAMapNaviView = null;
    private LocationManager manager = null;

    // 出行方式: 默认: 驾车
    private int type = DRIVER;
    /**
     * Start coordinates come from the location fix and end coordinates from the bundle; only the
     * end point and the type are saved.
     */
    private double sLan, sLng, eLan, eLng;

    class ExAMapNaviViewListener extends AMapNaviViewImpl {
        @Override
        public void onNaviCancel() {
            super.onNaviCancel();
            finish();
        }
    }

    class ExAMapNaviListener extends AMapNaviImpl {
        private Activity mContext = null;

        ExAMapNaviListener(Activity context) {
            mContext = context;
        }

        /**
         * Last step of the chain: it runs only after calculateDriveRoute or calculateWalkRoute
         * succeeds, so navigation starts from the located position.
         */
        @Override
        public void onCalculateRouteSuccess(int[] ints) {
            super.onCalculateRouteSuccess(ints);

            // 真实导航
            mAMapNavi.startNavi(1);
        }

        @Override
        public void onInitNaviSuccess() {
            super.onInitNaviSuccess();

            // Single-shot mode means one fix and so one route calculation; the manager is kept in
            // a field so onDestroy can release it.
            manager = new LocationManager(mContext, true);
            manager.setLocationCallBack(new ILocationCallBack() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null or failed fix is ignored, so no route is calculated and navigation
                    // never starts.
                    if (null != amapLocation && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        sLan = amapLocation.getLatitude();
                        sLng = amapLocation.getLongitude();

                        // Any type other than DRIVER, including unexpected values, takes the
                        // walking route.
                        if (type == DRIVER) {
                            calculateDriveRoute();
                        } else {
                            calculateWalkRoute();
                        }
                    }
                }

                @Override
                public void onPermissionDenied() {
                    showToast("已禁止使用位置信息");
                }
            });

            manager.start();
        }
    }

    /**
     * Each list holds one point and the waypoint list is empty, so the route runs directly from
     * the located start to the bundle destination.
     */
    private void calculateDriveRoute() {
        // 导航起点
        List<NaviLatLng> sList = new ArrayList<>();
        sList.add(new NaviLatLng(sLan, sLng));

        // 导航终点
        List<NaviLatLng> eList = new ArrayList<>();
        eList.add(new NaviLatLng(eLan, eLng));

        // 途径点
        ArrayList<NaviLatLng> wList = new ArrayList<>();

        // 路径规划策略
        mAMapNavi.calculateDriveRoute(sList, eList, wList, 4);
    }

    private void calculateWalkRoute() {
        // 导航起点、终点
        NaviLatLng sLat = new NaviLatLng(sLan, sLng);
        NaviLatLng eLat = new NaviLatLng(eLan, eLng);

        mAMapNavi.calculateWalkRoute(sLat, eLat);
    }

    @Override
    protected void initParam(Bundle bundle) {
        // Missing keys read as 0, so type defaults to DRIVER and the destination to 0.0, 0.0.
        type = bundle.getInt("type");
        eLan = bundle.getDouble("eLan");
        eLng = bundle.getDouble("eLng");
    }

    @Override
    protected void saveParam(Bundle bundle) {
        bundle.putInt("type", type);
        bundle.putDouble("eLan", eLan);
        bundle.putDouble("eLng", eLng);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (null == mAMapNaviView) {
            mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
            // The view gets the launch intent's extras, not the restored saved state.
            mAMapNaviView.onCreate(getIntent().getExtras());
            mAMapNaviView.setAMapNaviViewListener(new ExAMapNaviViewListener());
        }

        // The null guard keeps a second listener from being added if initView runs again on this
        // instance.
        if (null == mAMapNavi) {
            mAMapNavi = AMapNavi.getInstance(app);
            mAMapNavi.setUseInnerVoice(true);
            mAMapNavi.addAMapNaviListener(new ExAMapNaviListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back press never finishes directly; only the positive button does, and cancelling the
        // dialog keeps navigation running.
        new AlertDialog.Builder(AMapNaviActivity.this).setTitle("提示")
                .setCancelable(true).setMessage("确定退出导航?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);

        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The location manager is released first, so no late fix can start a route calculation on
        // the navigator that is destroyed below.
        if (null != manager) {
            manager.onDestroy();
            manager = null;
        }

        if (null != mAMapNaviView) {
            mAMapNaviView.onDestroy();
            mAMapNaviView = null;
        }

        if (null != mAMapNavi) {
            // Navigation is stopped before the navigator is destroyed, and the field is cleared so
            // no later call uses it.
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
            mAMapNavi = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mAMapNaviView) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mAMapNaviView) {
            mAMapNaviView.onResume();
        }
    }
}
