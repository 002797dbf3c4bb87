/*
 * Gives every abstract hook of ABSActivity an empty or neutral default, so a subclass overrides
 * only what it needs: no dialog, no full screen, no animations, no saved parameters.
 * initCommonAction returns null, so onCreate creates no broadcast receiver unless a subclass
 * returns an action list. onCreate and onDestroy only forward to the base class.
 */
package com.lemon.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;

/**
 * 功能介绍：默认的常用实现类
 */

public abstract class ABSActivityImpl extends ABSActivity {

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void initBase(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void enterAnimation(Intent intent) {
    }

    @Override
    protected void exitAnimation() {
    }

    @Override
    protected DialogInfo asDialog() {
        return null;
    }

    @Override
    protected boolean asFullScreen() {
        return false;
    }

    @Override
    protected void onConfiguration(Configuration config) {
    }

    @Override
    protected void saveParam(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
    }

    @Override
    public List<String> initCommonAction() {
        return null;
    }
}
