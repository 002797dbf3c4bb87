/*
 * Base for the app's activities. It answers the ABSActivity hooks with empty or fixed values: not
 * full screen, screen kept on, no dialog style, no common broadcast actions and no transitions.
 * Its one real step is preOnCreate, which casts the application to App. When the app is not ready,
 * it restarts from the splash screen and finishes every activity other than SplashActivity.
 */
package com.lemon.volunteer.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lemon.base.ABSActivity;
import com.lemon.volunteer.view.activity.SplashActivity;

import java.util.List;

public abstract class BaseActivity extends ABSActivity {
    protected App app;
    @Override
    protected boolean asFullScreen() {
        return false;
    }

    @Override
    protected boolean keepScreenOn() {
        return true;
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
    public void onCommonReceive(Context cxt, final Intent intent) {

    }

    @Override
    public List<String> initCommonAction() {
        return null;
    }

    @Override
    protected void enterAnimation(Intent intent) {

    }

    @Override
    protected void exitAnimation() {

    }


    @Override
    protected void onConfiguration(Configuration config) {

    }

    @Override
    protected DialogInfo asDialog() {
        return null;
    }

    @Override
    protected boolean preOnCreate() {
        // super.app must be an App, or this cast throws.
        app = (App)super.app;
        // SplashActivity is left out because it is the restart target; otherwise it too would
        // relaunch itself and finish. true is returned only after finish() has been called.
        if (!(this instanceof SplashActivity) && app.restartAppIfNeeded()) { // 要重新启动
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void initBase(Bundle param) {

    }

    @Override
    protected void initParam(Bundle param) {

    }

    @Override
    protected void initView(Bundle param) {

    }

    @Override
    protected void initData(Bundle param) {

    }

    @Override
    protected void saveParam(Bundle outState) {
    }

}
