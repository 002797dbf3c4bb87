/*
 * Keeps a one-second alarm loop alive and uses each tick to probe the server. startHeart schedules
 * a wakeup alarm that broadcasts HEAET_ACTION; onReceive schedules the next alarm first and then
 * calls heart, which asks the As proxy for the c_age_group constant table. A successful, non-empty
 * reply takes a timed wake lock so the device stays awake across the next ticks. The owner
 * registers the receiver for HEAET_ACTION, calls startHeart once, and later calls stopHeart and
 * unregisters it.
 */
package com.lemon.volunteer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import cn.taldabex.common.AConstantTable;
import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetConstantTableResponse;

import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.SourcesImpl;
import com.lemon.util.LogUtil;
import com.lemon.volunteer.base.App;

import java.io.Serializable;
import java.util.ArrayList;

public class HeartReceiver extends BroadcastReceiver {

    public static final String HEAET_ACTION = "tag_heart_action";

    /**
     * Interval between ticks in milliseconds; it also scales the wake lock timeout in heart, so
     * 1000 × 6 gives 6000 ms.
     */
    private static final long HEART_NEXT = 1000;

    private AlarmManager alarmManager = null;

    private PendingIntent pendingIntent = null;

    private PowerManager.WakeLock wakeLock = null;

    private LogUtil LOG;


    @SuppressWarnings({"ResourceType"})
    public HeartReceiver(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        }

        if (pendingIntent == null) {
            Intent intent = new Intent(HEAET_ACTION);
            // With the same action and request code 0, every HeartReceiver built in this app gets
            // an equal PendingIntent, so stopHeart on any of them cancels the one pending alarm.
            pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //创建 WakeLock
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,":HeartWakelockTag");
        }

        App app = (App)context.getApplicationContext();
        LOG = app.getLogUtil();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (HEAET_ACTION.equals(action)){
            // Scheduling the next tick before the probe keeps the loop going even when heart
            // returns early or its call never answers.
            startHeart();

            LOG.i("--- heart ---");
            heart(context);
        }
    }

    public void startHeart() {
        long nextTime = SystemClock.elapsedRealtime() + HEART_NEXT;

        // On API 23 and later, setExactAndAllowWhileIdle lets the alarm fire in Doze, though the
        // platform may space such alarms further apart; API 19 to 22 uses setExact, and older
        // releases use set, which is exact there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        }
    }

    public void stopHeart() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    private void heart(final Context context) {
        App app = (App) context.getApplicationContext();
        if (app == null) {
            return;
        }

        AppService service = app.getService();
        if (service == null) {
            return;
        }

        AsProxyUtil util = service.getAsProxy();
        if (util == null){
            return;
        }

        AGetConstantTableRequest request = new AGetConstantTableRequest();
        // The constant table request serves only as a probe; the reply's rows are checked for
        // presence but never read.
        request.m_nSeq = HsMyself.SharedInstance().GetSeq();

        request.m_arrTables = new ArrayList<>();
        request.m_arrTables.add("c_age_group");

        util.call("GetConstantTable", request.m_nSeq, new SourcesImpl() {
            @Override
            public void onSource(AsProxyUtil asProxyUtil, String command, Serializable serializable, String error) {
                AGetConstantTableResponse response = (AGetConstantTableResponse)serializable;
                if (response == null || response.m_nResponseCode != 0) {
                    return;
                }

                ArrayList<AConstantTable> list = response.m_listTables;
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Holding the CPU for 6000 ms spans several one-second ticks, and each successful
                // reply takes another timed hold.
                wakeLock.acquire(HEART_NEXT * 6);

                LOG.i("--- heart is alive ---");
            }
        }, new Class[]{AGetConstantTableRequest.class}, request);
    }
}
