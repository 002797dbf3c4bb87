/*
 * Application base that owns one lazily built instance of each shared helper (APK, log, file,
 * device, network, notifications) and a LocalBroadcastManager obtained in onCreate. It exposes
 * local broadcast send, register and unregister calls that services and BaseBroadCast use.
 * Subclasses supply onJob and fromFile, and crash handling writes a crash log through the file
 * helper. onDestroy releases the notification manager and drops the broadcast manager.
 */
package com.lemon.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.lemon.notify.NotifyManager;
import com.lemon.util.ApkUtil;
import com.lemon.util.DeviceUtil;
import com.lemon.util.FileUtil;
import com.lemon.util.LogUtil;
import com.lemon.util.NetWorkUtil;

import java.io.File;

public abstract class BaseApp extends ABSApp {

    private ApkUtil apkUtil = null;
    private LogUtil logUtil = null;
    private FileUtil fileUtil = null;
    private DeviceUtil deviceUtil = null;
    private NetWorkUtil netWorkUtil = null;
    private NotifyManager notifyManager = null;

    /**
     * Null before onCreate and after onDestroy; every local-broadcast method below checks it and
     * does nothing while it is null.
     */
    public LocalBroadcastManager broadcastManager = null;

    @Override
    public abstract void onJob();

    @Override
    public void onCreate() {
        super.onCreate();
        initManager();
    }

    private void initManager() {
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(this);
        }
    }

    @Override
    protected void onForeGround() {

    }

    @Override
    protected void onBackGround() {

    }

    @Override
    public boolean catchUncaughtException(Thread t, Throwable e) {
        // getFileUtil creates the file helper here if nothing has asked for it yet, so crash
        // logging works even when no other code touched it.
        getFileUtil().saveCrashLog(e);
        return false;
    }

    /**
     * Helpers are built on first request and cached, so every caller shares one instance for the
     * app's lifetime.
     */
    public ApkUtil getApkUtil() {
        if (apkUtil == null) {
            apkUtil = new ApkUtil(this);
        }
        return apkUtil;
    }

    public DeviceUtil getDeviceUtil() {
        if (deviceUtil == null) {
            deviceUtil = new DeviceUtil(this);
        }
        return deviceUtil;
    }

    public FileUtil getFileUtil() {
        if (fileUtil == null) {
            fileUtil = new FileUtil(this);
        }
        return fileUtil;
    }

    public LogUtil getLogUtil() {
        if (logUtil == null) {
            logUtil = new LogUtil(this);
        }
        return logUtil;
    }

    public NetWorkUtil getNetWorkUtil() {
        if (netWorkUtil == null) {
            netWorkUtil = new NetWorkUtil(this);
        }
        return netWorkUtil;
    }

    public NotifyManager getNotifyManager() {
        if (notifyManager == null) {
            notifyManager = NotifyManager.init(this);
        }
        return notifyManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyManager != null) {
            notifyManager.cancelAll();
            notifyManager.destroy();
            // Nulling the field means a later getNotifyManager call would build a fresh manager
            // through NotifyManager.init.
            notifyManager = null;
        }
        if (broadcastManager != null) {
            broadcastManager = null;
        }
    }

    public void sendLocalBroadcast(Intent intent) {
        if (broadcastManager != null) {
            broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Unlike sendLocalBroadcast, this delivers to matching receivers before returning, on the
     * calling thread.
     */
    public void sendLocalBroadcastSync(Intent intent) {
        if (broadcastManager != null) {
            broadcastManager.sendBroadcastSync(intent);
        }
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (broadcastManager != null) {
            broadcastManager.registerReceiver(receiver, filter);
        }
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    public abstract Uri fromFile(File file);
}
