/*
 * The application object. At creation it loads AppConfig, and it holds the binding to AppService,
 * a process-wide ready flag and the two preference files. initParams binds the service and calls
 * back once it connects; until then getService returns null. BaseActivity checks the flag through
 * restartAppIfNeeded and relaunches from SplashActivity when it is false; onJob does the same, but
 * only in short windows after 6, 14 and 22 o'clock. onDestroy clears the flag, unbinds and kills
 * the process.
 */
package com.lemon.volunteer.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.lemon.base.BaseApp;
import com.lemon.base.IApp;
import com.lemon.util.DeviceUtil;
import com.lemon.volunteer.service.AppService;
import com.lemon.volunteer.view.activity.SplashActivity;

import java.io.File;
import java.util.Calendar;

/** 全局的
 *
 */
public class App extends BaseApp {
    /**
     * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    private final static String PROVIDER_FILE = "com.lemon.volunteer.fileprovider";
    private ServiceConnection connection = null;
    private AppService.AppBinder mBinder;
    private AppService mService;
    /**
     * Static, so the value belongs to the process rather than to one App instance; it is read and
     * written through the instance methods below.
     */
    private static boolean  mAppReady=false;

    @Override
    protected boolean checkRun() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppConfig.init(this);
    }

    @Override
    protected void onBackGround() {
        super.onBackGround();
        if (mService != null) {
            // Going to the background asks the bound service, if connected, to run in the
            // foreground with this notice text.
            mService.startForeground("服务正在运行");
        }
    }

    @Override
    protected void onForeGround() {
        super.onForeGround();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared and the binding released before killProcess ends the process.
        setAppReady(false);
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
        //销毁应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public boolean isAppReady() {
        return  mAppReady;
    }

    public boolean restartAppIfNeeded(){
        // When the app is ready, this does nothing and returns false. Otherwise it starts
        // SplashActivity in a new, cleared task, which removes every activity of the old task, and
        // returns true.
        if(isAppReady()) return false;
        //没有重启app
        Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return true;
    }

    public void setAppReady(boolean appReady) {
        mAppReady = appReady;
    }

    /** 通知任务
     */
    @Override
    public void onJob() {
        getLogUtil().i("keep", "*** onJob *** ");
        //唤醒并解锁
        DeviceUtil.wakeUpAndUnlock(this);

        // Outside the time windows only the wake-up happens.
        if(inFrontTime()) {
            getLogUtil().i("keep", "*** 重启应用 ***");
            restartAppIfNeeded();
        }
    }

    private boolean inFrontTime() {

        Calendar calendar = Calendar.getInstance();
        int match = 0;
        // now is minutes since midnight; for example, 14:05 gives 845.
        int now = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);
        for(int i =0;i<3;i++){//6 14 22 点之后的10分钟内
            // The windows start at minutes 360, 840 and 1320 and each lasts ten minutes, both ends
            // included. So 845 falls in [840, 850] and matches.
            int push = (6+i*8)%24*60;
            if( now >= push && now <= (push+10)){
                match =1;
                break;
            }
        }
        return  match==1;
    }

    public AppService getService() {
        return mService;
    }

    @Override
    public Uri fromFile(File file) {
        Uri uri;
        if(Build.VERSION.SDK_INT >= 24){//Android 7.0 FileProvider获取Uri
            uri = FileProvider.getUriForFile(getApplicationContext(), PROVIDER_FILE, file);
        }else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public void initParams(final IApp callback) {
        // Any earlier binding is released first, so only one connection is held.
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
        connection = new ServiceConnection(){
            @Override
            public void onServiceConnected(ComponentName compont, IBinder binder) {
                // If the binder is null, mService keeps its previous value, yet the callback still
                // runs.
                mBinder = (AppService.AppBinder)binder;
                if(mBinder != null){
                    mService = mBinder.getService();
                }
                if(callback != null) callback.initAppOk();
            }
            @Override
            public void onServiceDisconnected(ComponentName compont) {
                // On a disconnect both references are dropped, so getService returns null until
                // the service connects again.
                mBinder = null;
                mService = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; BIND_ABOVE_CLIENT tells the
        // system the service matters more than this app.
        this.bindService(new Intent(this, AppService.class), connection, BIND_AUTO_CREATE | BIND_ABOVE_CLIENT);
    }

    public SharedPreferences getSysPreferences() {
        // Both files are private to the app. AppConfig reads the server and display settings from
        // the SYS file.
        return getSharedPreferences("SYS",MODE_PRIVATE);
    }

    public SharedPreferences getUserPreferences() {
        return getSharedPreferences("USER",MODE_PRIVATE);
    }



}
