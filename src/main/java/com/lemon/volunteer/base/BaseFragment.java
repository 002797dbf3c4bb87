/*
 * Base fragment that caches its context, the App and the host BaseActivity on attach. It tracks
 * whether its view is visible through show, hide and firstVisible.
 */
package com.lemon.volunteer.base;

import android.content.Context;
import android.content.res.Configuration;

import com.lemon.base.ABSFragment;

public class BaseFragment extends ABSFragment {
    protected Context context;
    protected App app;
    /**
     * Set true by show and firstVisible and false by hide.
     */
    protected boolean isViewVisible = false;//视图是否可见
    protected BaseActivity activity;

    @Override
    public void show() {
        isViewVisible = true;
    }

    @Override
    public void hide() {
        isViewVisible = false;
    }

    @Override
    public void firstVisible() {
        isViewVisible = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // Both casts throw if the application is not an App or the host activity is not a
        // BaseActivity.
        app = (App) context.getApplicationContext();
        activity = (BaseActivity)getActivity();
    }

    @Override
    protected void onConfiguration(Configuration config) {

    }
}
