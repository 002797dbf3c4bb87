package com.lemon.model;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lemon.base.BaseApp;
import com.lemon.broadcast.BaseBroadCast;
import com.lemon.broadcast.IBaseBroadCast;

import java.util.List;

public class AbsModel implements IBaseBroadCast {

    protected BaseApp mApp;

    private BaseBroadCast mBroadCast;

    /**
     * Calls the overridable initCommonAction before subclass constructors run, so overrides must
     * not rely on subclass fields.
     */
    public AbsModel(@NonNull Context context) {
        mApp = (BaseApp) context.getApplicationContext();

        if (initCommonAction() != null) {
            bindBroadCast();
        }
    }

    /**
     * Bound only when initCommonAction returns non-null. The default returns null, so no receiver
     * is created.
     */
    private void bindBroadCast() {
        if (mBroadCast == null) {
            mBroadCast = new BaseBroadCast(this);
        }
    }

    private void unBindBroadCast() {
        if (mBroadCast != null) {
            mBroadCast.destroy();
            mBroadCast = null;
        }
    }

    @Override
    public Context getContext() {
        return mApp.getApplicationContext();
    }

    @Override
    public List<String> initCommonAction() {
        return null;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {

    }

    /**
     * Releases the receiver bound in the constructor.
     */
    public void onDestroy() {
        unBindBroadCast();
    }
}
