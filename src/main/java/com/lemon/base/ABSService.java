/*
 * Base for the app's services: on creation it copies the shared helper objects from the BaseApp
 * application into protected fields for subclasses. When the subclass's isKeepAlive returns true,
 * it also starts a KeepManager, which onDestroy tears down again. The helper fields stay null
 * until onCreate has run, and onCreate throws ClassCastException if the application is not a
 * BaseApp.
 */
package com.lemon.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.lemon.keepalive.KeepManager;
import com.lemon.notify.NotifyManager;
import com.lemon.util.ApkUtil;
import com.lemon.util.DeviceUtil;
import com.lemon.util.FileUtil;
import com.lemon.util.LogUtil;
import com.lemon.util.NetWorkUtil;
import com.lemon.view.ToastCompat;

public abstract class ABSService extends Service {

    protected BaseApp app;
    protected ApkUtil Apk = null;
    protected LogUtil Log = null;
    protected FileUtil fileUtil = null;
    protected DeviceUtil Device = null;
    protected NetWorkUtil NetWork = null;
    protected NotifyManager notifyManager = null;

    private KeepManager keepManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        app = (BaseApp) getApplicationContext();
        Apk = app.getApkUtil();
        Log = app.getLogUtil();
        fileUtil = app.getFileUtil();
        Device = app.getDeviceUtil();
        NetWork = app.getNetWorkUtil();
        notifyManager = app.getNotifyManager();

        // isKeepAlive is read once per onCreate; changing its answer later has no effect until the
        // service is created again.
        if (isKeepAlive()) {
            if (keepManager == null) {
                keepManager = new KeepManager(this);
            }
            keepManager.doKeep();
        }
    }

    public abstract boolean isKeepAlive();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyManager != null) {
            notifyManager.cancelAll();
        }
        if (keepManager != null) {
            keepManager.onDestroy();
            keepManager = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void showToast(String toast) {
        showToast(toast, Toast.LENGTH_SHORT);
    }

    public void showToast(String toast, int time) {
        // Toasts are shown only from the main thread; a call from any other thread is silently
        // dropped rather than posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ToastCompat.makeText(app, toast, time).show();
        }
    }
}
