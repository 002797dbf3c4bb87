/*
 * Runs as a bound, long-lived Android service that owns the app's shared managers and its
 * notifications. Binding builds an AppBinder, whose constructor lazily creates the database and
 * the user, task and As managers; callers then reach them through getService() and the getters.
 * The As connection callback rewrites the foreground notification, each location fix is sent
 * upstream as a GPS call through the As proxy, and version checks and APK downloads go through one
 * lazily built VersionManager. onCreate starts a HeartReceiver alarm loop that lasts until
 * onDestroy, which tears everything down and then kills the process.
 */
package com.lemon.volunteer.service;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGPSResponse;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.lemon.amap.location.ILocationCallBack;
import com.lemon.amap.location.LocationManager;
import com.lemon.amap.util.MapUtil;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.ProcessImpl;
import com.lemon.util.StringUtil;
import com.lemon.util.XLog;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.base.BaseService;
import com.lemon.volunteer.db.VolunteerDB;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.dto.msg.AudioMessage;
import com.lemon.volunteer.dto.msg.ImageMessage;
import com.lemon.volunteer.dto.msg.TextMessage;
import com.lemon.volunteer.service.as.AsManager;
import com.lemon.volunteer.service.as.IAsCallBack;
import com.lemon.volunteer.service.task.TaskManager;
import com.lemon.volunteer.service.user.UserManager;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.service.ver.VersionManager;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.MessageActivity;

import java.io.Serializable;
import java.util.Date;

public class AppService extends BaseService implements ILocationCallBack {

    /**
     * Each notification ID is distinct, so the foreground, task, chat and download notifications
     * each have their own slot; posting again with an ID already shown replaces that notification.
     */
    private static final int FORESERVICE_ID = 1;

    private static final int TASKMESSAGE_ID = 2;
    private static final int CHATMESSAGE_ID = 3;
    private static final int DOWNMESSAGE_ID = 4;

    /**
     * Set in onCreate and used as the context for every notification builder and for
     * startLocation, so those methods depend on onCreate having run.
     */
    protected App app;

    private UserManager userManager;
    private TaskManager taskManager;
    private AsManager asManager;
    private LocationManager locationManager;
    private VersionManager versionManager;

    private VolunteerDB DB;
    private HeartReceiver heartReceiver;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // Each bind returns a fresh AppBinder, but its constructor reuses any manager already
        // built because every init method checks for null first.
        return new AppBinder();
    }

    public class AppBinder extends Binder implements IAppBinder {

        /**
         * Private, so only onBind creates binders; this is where the database and the user, task
         * and As managers first come into existence, so their getters return null before the first
         * bind.
         */
        private AppBinder() {
            initDB();
            initUser();
            initTask();
            initAs();
        }

        @Override
        public AppService getService() {
            return AppService.this;
        }
    }

    private void initDB(){
        if (DB == null){
            DB = VolunteerDB.init(this, true);
        }
    }

    public VolunteerDB getDB() {
        return DB;
    }

    public void initUser() {
        if (userManager == null) {
            userManager = new UserManager();
        }
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public void initTask() {
        if (taskManager == null) {
            taskManager = new TaskManager();
        }
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public void initAs() {
        if (asManager == null) {
            asManager = new AsManager(this);
            // Both callbacks repost the foreground notification under FORESERVICE_ID, so the
            // visible text switches between running and reconnecting as the As link changes.
            asManager.setCallBack(new IAsCallBack() {
                @Override
                public void OnSuccess() {
                    startForeground("服务正在运行");
                }

                @Override
                public void OnFailure() {
                    startForeground("通信服务断开,正在重连……");
                }
            });
        }
    }

    public AsManager getAsManager() {
        return asManager;
    }

    /**
     * Returns null before the first bind or after onDestroy, so callers such as onLocationChanged
     * and HeartReceiver check the result.
     */
    public AsProxyUtil getAsProxy() {
        if (asManager != null) {
            return asManager.getAsProxy();
        }

        return null;
    }

    /**
     * Uses the As proxy's clock when a proxy exists and falls back to the device clock otherwise,
     * so the two sources may give different values.
     */
    public long currentTimeMillis(){
        AsProxyUtil util = getAsProxy();
        if (util != null) {
            return util.currentTimeMillis();
        }

        return System.currentTimeMillis();
    }

    public void startForeground(String desc) {
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; tapping it opens
        // appPendingIntent().
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, sysChannel());
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(desc)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(appPendingIntent())
                .setGroupSummary(false)
                .setGroup("MIN");

        startForeground(FORESERVICE_ID, builder.build());
    }

    /**
     * 任务通知
     */
    public void notifyTaskMsg(TaskInfo task) {
        // A new task notification replaces any earlier one because TASKMESSAGE_ID is fixed; it
        // shows the task address as title and the complaint as text, and tapping it opens
        // MainActivity.
        PendingIntent pd = pendingIntent(MainActivity.class, null);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, msgChannel());
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.doctor))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(task.addr)
                .setTicker(task.complaint)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(pd)
                .setContentText(task.complaint)
                .setGroupSummary(false)
                .setGroup("MAX");

        notifyManager.notify(TASKMESSAGE_ID, builder.build());
    }

    /**
     * 取消任务通知
     */
    public void cancelTaskMsg() {
        notifyManager.cancel(TASKMESSAGE_ID);
    }

    /**
     * 聊天通知
     */
    public void notifyChatMsg(AbsMessage message) {
        // Picks the text shown: a TextMessage shows its own text, an ImageMessage shows [图片消息], an
        // AudioMessage shows [语音消息], and any other type shows 聊天消息.
        String desc;
        if (message instanceof TextMessage) {
            desc = ((TextMessage) message).text;
        } else if (message instanceof ImageMessage) {
            desc = "[图片消息]";
        } else if (message instanceof AudioMessage) {
            desc = "[语音消息]";
        } else {
            desc = "聊天消息";
        }

        PendingIntent pd = pendingIntent(MessageActivity.class, null);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, msgChannel());
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.doctor))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle("通知消息")
                .setTicker(desc)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(pd)
                .setContentText(desc)
                .setGroupSummary(false)
                .setGroup("MAX");

        // All chat messages share CHATMESSAGE_ID, so only the latest one stays visible until it is
        // tapped or cancelChatMsg runs.
        notifyManager.notify(CHATMESSAGE_ID, builder.build());
    }

    /**
     * 取消聊天通知
     */
    public void cancelChatMsg() {
        notifyManager.cancel(CHATMESSAGE_ID);
    }

    /**
     * 启动定位
     *
     * @param context 界面
     */
    public void startLocation(Context context) {
        // The manager is built once from the first context passed; later contexts are ignored and
        // this service stays its callback.
        if (locationManager == null) {
            locationManager = new LocationManager(context);
            locationManager.setLocationCallBack(this);
        }

        // The offline preference defaults to false when absent; when it is true, this call returns
        // before start() is reached.
        boolean offline = app.getUserPreferences().getBoolean("offline", false);
        if (offline) {
            Log.i("用户拒绝上传经纬度");
            return;
        }

        XLog.i("onLocationChanged", "start");

        locationManager.start();
    }

    /**
     * Last successful fix in the coordinates the location SDK delivered; stays null until a fix
     * arrives while the As proxy is available.
     */
    private LatLonPoint point = null;

    public LatLonPoint getPoint() {
        return point;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        XLog.i("onLocationChanged", "onLocationChanged");

        if (loc == null) {
            return;
        }

        // A non-zero error code is only logged; point and the server keep their previous values.
        if (loc.getErrorCode() != 0) {
            //定位失败
            XLog.i("onLocationChanged", "location Error --- ErrCode:" + loc.getErrorCode());
        } else {
            //定位成功
            XLog.i("onLocationChanged", "location Success");

            AsProxyUtil util = getAsProxy();
            // Without a proxy the fix is dropped entirely, including the update of point.
            if (util == null){
                return;
            }

            point = new LatLonPoint(loc.getLatitude(), loc.getLongitude());

            // WGS84经纬度
            LatLonPoint gps = MapUtil.toWGS84Point(loc.getLatitude(), loc.getLongitude());

            // The server receives WGS84 values converted from the fix, while point keeps the raw
            // ones; latitude and longitude go out as decimal strings, speed is always sent as 0,
            // and the time comes from the device clock.
            AGPSRequest request = new AGPSRequest();
            request.m_nSeq = HsMyself.SharedInstance().GetSeq();
            request.m_strVolunteer = UserUtil.init(app).getUserInfo().user;
            request.m_strLongitude = String.valueOf(gps.getLongitude());
            request.m_strLatitude = String.valueOf(gps.getLatitude());

            request.m_strSpeed = "0";
            request.m_strTime = StringUtil.dateTimeFormat(new Date());

            // The call carries the sequence number from HsMyself; the reply is only logged, and a
            // null reply or a non-zero response code counts as failure.
            util.call("GPS", request.m_nSeq, new ProcessImpl() {
                @Override
                public void onProcess(AsProxyUtil asProxyUtil, String command, Serializable serializable, String error) {
                    AGPSResponse response = (AGPSResponse)serializable;

                    if (response == null) {
                        XLog.i("onLocationChanged", "update gps failure");
                        return;
                    }

                    if (response.m_nResponseCode != 0) {
                        XLog.i("onLocationChanged", "update gps failure" + ":" + response.m_nResponseCode);
                        return;
                    }

                    XLog.i("onLocationChanged", "update gps success");
                }
            }, new Class[]{AGPSRequest.class}, request);
        }
    }

    @Override
    public void onPermissionDenied() {
        showToast("已禁止使用位置信息");
    }

    /**
     * 申请定位权限
     */
    private void initLocation() {
        Info info1 = new Info(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息");

        LemonPermission.reqPermissions(this, info1, new ICallBack() {
            @Override
            public void OnResult(Result result) {
            }
        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);

        // Returning false means onRebind is not called when clients bind again.
        return false;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        app = (App) getApplicationContext();

        // The heartbeat runs for as long as the service does.
        heartReceiver = new HeartReceiver(this);
        // Registered at runtime, so the alarm broadcasts reach this receiver only while the
        // service lives; registration comes before startHeart so the first tick has a listener.
        registerReceiver(heartReceiver, new IntentFilter(HeartReceiver.HEAET_ACTION));
        heartReceiver.startHeart();
    }

    public void checkVersion() {
        // checkVersion and downApk share one lazily built VersionManager.
        if (versionManager == null) {
            versionManager = new VersionManager(this);
        }

        versionManager.check();
    }

    /**
     * 下载更新
     */
    public void downApk(String url) {
        if (versionManager == null) {
            versionManager = new VersionManager(this);
        }

        versionManager.downApk(url);
    }

    /**
     * 更新进度
     */
    public void notifyDownload(int progress) {
        // Reposted under DOWNMESSAGE_ID on each progress call: progress 42 shows 已完成42% and a bar
        // at 42 of 100; setOnlyAlertOnce keeps later updates silent, and setOngoing keeps it until
        // cancelDownload.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, defChannel());
        builder.setSmallIcon(R.drawable.ic_download)
                .setTicker("下载新版本")
                .setContentTitle("正在下载新版本")
                .setContentText("已完成" + progress + "%")
                .setProgress(100, progress, false)
                .setAutoCancel(true)
                .setOngoing(true)
                .setGroupSummary(false)
                .setOnlyAlertOnce(true)
                .setGroup("DEF");

        notifyManager.notify(DOWNMESSAGE_ID, builder.build());
    }

    /**
     * 取消更新进度
     */
    public void cancelDownload() {
        notifyManager.cancel(DOWNMESSAGE_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The heartbeat alarm is cancelled before the receiver is unregistered, so no further tick
        // is scheduled for a receiver that is gone.
        if (heartReceiver != null) {
            heartReceiver.stopHeart();
            unregisterReceiver(heartReceiver);
            heartReceiver = null;
        }

        // Each manager is destroyed and then nulled, so the getters return null afterwards.
        if (userManager != null) {
            userManager.onDestroy();
            userManager = null;
        }
        if (taskManager != null) {
            taskManager.onDestroy();
            taskManager = null;
        }
        if (asManager != null) {
            asManager.onDestroy();
            asManager = null;
        }
        if (locationManager != null) {
            locationManager.onDestroy();
            locationManager = null;
        }
        if (versionManager != null) {
            versionManager.onDestroy();
            versionManager = null;
        }

        // Ends the whole app process, so every other component running in it stops as well.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean isKeepAlive() {
        return true;
    }
}
