package com.lemon.amap.impl;

import com.amap.api.navi.AMapNaviViewListener;

/**
 * Empty AMapNaviViewListener, as AMapNaviImpl is for AMapNaviListener: a subclass overrides only
 * what it needs.
 */
public class AMapNaviViewImpl implements AMapNaviViewListener {

    @Override
    public void onNaviCancel() {

    }
}
