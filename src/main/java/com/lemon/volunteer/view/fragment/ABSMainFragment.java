/*
 * Base for fragments hosted in MainActivity: keeps that activity in mRoot and holds back refresh()
 * calls made while the view is hidden, running onRefresh once on the next show().
 */
package com.lemon.volunteer.view.fragment;

import android.content.Context;

import com.lemon.volunteer.base.BaseFragment;
import com.lemon.volunteer.view.activity.MainActivity;

public abstract class ABSMainFragment extends BaseFragment {
    protected MainActivity mRoot = null;
    /**
     * False means a refresh is pending; it starts true so show() alone never triggers one.
     */
    private boolean isRefreshed = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mRoot = ((MainActivity) activity);
    }

    public abstract void onRefresh();


    public void refresh() {
        if(isViewVisible) {
            isRefreshed = true;
            onRefresh();
        } else {
            isRefreshed = false;
        }
    }

    @Override
    public void show() {
        super.show();
        if(!isRefreshed) {
            isRefreshed = true;
            onRefresh();
        }
    }
}
