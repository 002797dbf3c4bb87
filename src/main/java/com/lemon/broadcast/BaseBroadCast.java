/*
 * Ties a local broadcast receiver to an owner object. The constructor checks that the owner is
 * contextable, keeps it through a SoftReference, and registers one receiver for the owner's action
 * list with the BaseApp local broadcast manager. Incoming intents reach the owner only while it is
 * still reachable. destroy unregisters the receiver and drops the reference.
 */
package com.lemon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.lemon.base.BaseApp;
import com.lemon.context.Contextable;

import java.lang.ref.SoftReference;
import java.util.List;

/*
Registers a local receiver for the actions declared by its owner and forwards them to it.
 */
public class BaseBroadCast {

    private CommonReceiver mReceiver;
    private IntentFilter mFilter;
    /**
     * Soft reference, so the owner can be reclaimed under memory pressure; afterwards every lookup
     * yields null and received intents are dropped.
     */
    private SoftReference<IBaseBroadCast> mRef;

    public BaseBroadCast(@NonNull IBaseBroadCast core) {
        if (!Contextable.isContextable(core)) {
            throw new IllegalArgumentException("BaseBroadCast need Contextable root");
        }
        setBaseBroadCast(core);
        registerReceiver();
    }

    private void setBaseBroadCast(IBaseBroadCast core) {
        if (mRef != null) {
            // Only a different owner replaces the reference; passing the same owner keeps the
            // existing one, and null leaves mRef null.
            if (mRef.get() != core) {
                mRef.clear();
                mRef = null;
            }
        }

        if (mRef == null) {
            if (core != null) {
                mRef = new SoftReference<>(core);
            }
        }
    }

    private IBaseBroadCast getBaseBroadCast() {
        return mRef != null ? mRef.get() : null;
    }

    private BaseApp getApp() {
        if (mRef == null) {
            return null;
        }
        if (mRef.get() == null) {
            return null;
        }
        Context context = Contextable.getContext(mRef.get());
        if (context == null) {
            return null;
        }
        return (BaseApp) context.getApplicationContext();
    }

    private void registerReceiver() {
        // Either field being set means registration already ran, so this runs at most once per
        // instance.
        if (mFilter != null || mReceiver != null) {
            return;
        }

        IBaseBroadCast core = getBaseBroadCast();
        if (core == null) {
            return;
        }

        List<String> list = core.initCommonAction();
        // A null or empty action list registers nothing, leaving both fields null.
        if (list == null || list.isEmpty()) {
            return;
        }

        mFilter = new IntentFilter();
        for (String action : list) {
            mFilter.addAction(action);
        }

        BaseApp app = getApp();
        core.getContext();
        if (app == null) {
            return;
        }

        mReceiver = new CommonReceiver();
        // Registration goes through BaseApp, which does nothing if its broadcast manager is not
        // yet created or already released.
        app.registerLocalReceiver(mReceiver, mFilter);
    }

    private void unregisterReceiver() {
        if (mReceiver == null || mFilter == null) {
            return;
        }

        BaseApp app = getApp();
        if (app != null) {
            app.unregisterLocalReceiver(mReceiver);
        }

        mReceiver = null;
        mFilter = null;
    }

    public void destroy() {
        unregisterReceiver();

        if (mRef != null) {
            mRef.clear();
            mRef = null;
        }
    }

    class CommonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            IBaseBroadCast core = getBaseBroadCast();
            if (core != null) {
                core.onCommonReceive(context, intent);
            }
        }
    }
}
