package com.lemon.keepalive;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.support.annotation.NonNull;

/**
 * Registers its screen receiver on construction. Call onDestroy to unregister it and to release
 * the wake lock.
 */
public class KeepManager {

    private Context mContext = null;

    private ScreenReceiver mScreenReceiver = null;

    private PlayerBack mAudioPlayer = null;

    private PowerManager.WakeLock wakeLock = null;

    public KeepManager(@NonNull Context context) {
        mContext = context;

        if (null == mScreenReceiver) {
            mScreenReceiver = new ScreenReceiver();
        }

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScreenReceiver, mFilter);
    }

    class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            if (mAction == null) {
                return;
            }
            switch (mAction) {
                case Intent.ACTION_SCREEN_OFF:
                    onScreenOff();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    onScreenOn();
                    break;
                default:
                    break;
            }
        }
    }

    private void onScreenOff() {
        Intent mPxIntent = new Intent(mContext, OnePxActivity.class);
        // Needed because mContext may not be an Activity.
        mPxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mPxIntent);
    }

    private void onScreenOn() {
        // An implicit broadcast; any receiver filtering on this exact action string gets it.
        Intent mFinish = new Intent("FinishReceiver_Finish_OnePx");
        mContext.sendBroadcast(mFinish);
    }

    @SuppressLint("WakelockTimeout")
    public void doKeep() {
        if (wakeLock == null) {
            PowerManager mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":HeartWakelockTag");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();

        if (mAudioPlayer == null) {
            mAudioPlayer = new PlayerBack();
        }
        mAudioPlayer.start();

        // 10 * 60 * 1000 = 600000 ms, a 10-minute job interval.
        KeepJobService.startJob(mContext, 10 * 60 * 1000);
    }

    public void onDestroy() {
        // Stopping the job service first lets its onDestroy cancel the pending job before the
        // other resources go.
        KeepJobService.stopJob(mContext);

        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.onDestroy();
            mAudioPlayer = null;
        }
    }
}
