/*
 * Stand-in for the AMap SDK (navigation view): the Maven Central jars carry only Android native
 * libraries, so this plain Java class gives the members the app calls, with the API the app was
 * written against.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;

/**
 * The navigation screen, plainly: what is left of the route and an exit button, which reports
 * onNaviCancel to the AMapNaviViewListener.
 */
public class AMapNaviView extends LinearLayout {

    private final TextView status;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        status = new TextView(context);
        status.setText("正在规划路线");
        addView(status);
        Button exit = new Button(context);
        exit.setText("退出导航");
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNaviCancel();
            }
        });
        addView(exit);
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.getInstance(getContext()).view = this;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi navi = AMapNavi.getInstance(getContext());
        if (navi.view == this) navi.view = null;
    }

    void showProgress(NaviInfo info) {
        status.setText("剩余" + info.getPathRetainDistance() + "米, 约" + info.getPathRetainTime() + "秒");
    }

    void showArrived() {
        status.setText("已到达目的地");
    }
}
