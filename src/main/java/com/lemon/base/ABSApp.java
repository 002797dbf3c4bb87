/*
 * Application base with three jobs. If strictMode() returns true, it turns on StrictMode thread
 * and VM policies that log every detected violation. It installs itself as the default
 * uncaught-exception handler while keeping the previous handler. When checkRun() allows it, it
 * registers a process lifecycle observer whose start and stop callbacks call onForeGround and
 * onBackGround. getState reports the observer's last event, and onDestroy unregisters the
 * observer.
 */
package com.lemon.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.os.Process;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

public abstract class ABSApp extends MultiDexApplication implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler unExHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        //开启严格模式，检测线程或这个过程中所有的风险动作
        if (strictMode()) {
            StrictMode.ThreadPolicy.Builder tpolicy= new StrictMode.ThreadPolicy.Builder();
            tpolicy.detectAll().penaltyLog();
            StrictMode.VmPolicy.Builder vpolicy= new StrictMode.VmPolicy.Builder();
            vpolicy.detectAll().penaltyLog();

            StrictMode.setThreadPolicy(tpolicy.build());
            StrictMode.setVmPolicy(vpolicy.build());
        }
        //异常捕获
        if (unExHandler == null) {
            unExHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        //监听应用状态
        if (checkRun()) {
            if (mObserver == null) {
                mObserver = new AppLifecyckeObserver() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        onForeGround();
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        onBackGround();
                    }
                };
            }
            // Registers for process-wide start and stop, not those of a single activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(mObserver);
        }
    }

    //获取上一次应用的状态
    public Lifecycle.Event getState() {
        // Returns null when checkRun was false or after onDestroy.
        if (mObserver != null) {
            return mObserver.getCurrentEvent();
        }
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private AppLifecyckeObserver mObserver = null;
    protected boolean checkRun() {
        return true;
    }
    protected abstract void onForeGround();
    protected abstract void onBackGround();
    public abstract void onJob();
    protected boolean strictMode() {
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //此处开发子类处理后再向上抛
        if (catchUncaughtException(t, e)) {
            return;
        }
        if (unExHandler != null) {
            unExHandler.uncaughtException(t, e);
            onDestroy();
            Process.killProcess(Process.myPid());
        }
    }

    public void onDestroy() {
        if (mObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mObserver);
            mObserver = null;
        }
    }

    public abstract boolean catchUncaughtException(Thread t, Throwable e);
}
