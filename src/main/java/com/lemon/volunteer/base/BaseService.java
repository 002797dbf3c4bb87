/*
 * Base for the app's services. It builds three notification channels and the PendingIntents that
 * open the app from a notification. On API 24 and above, each channel method asks notifyManager to
 * create its channel with a callback. On Android O and above, that callback renames the channel,
 * sets its importance and badge, and puts it in a group made by the group helpers. Below API 24
 * the channel constant itself is returned. Both PendingIntent methods start from a launcher-style
 * intent to SplashActivity.
 */
package com.lemon.volunteer.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.taldabex.common.HsMyself;

import com.lemon.base.ABSService;
import com.lemon.notify.NotifyManager;
import com.lemon.volunteer.view.activity.SplashActivity;

public abstract class BaseService extends ABSService {
    /**
     *以下默认的通知渠道
     */
    private static final String CHANNEL_MESSAGE= "消息通知";
    private static final String CHANNEL_DEFAULT= "普通通知";
    private static final String CHANNEL_SERVICE= "服务通知";

    /**
     * Each helper passes a fixed id and description to createGroup and returns its result. Being
     * private, they are called only from the channel callbacks below.
     */
    private String  maxGroup(){ return notifyManager.createGroup("MAX", "很重要的通知消息");}
    private String  defGroup(){ return notifyManager.createGroup("DEF","一般性的通知消息");}
    private String  minGroup(){ return notifyManager.createGroup("LOW","不重要的通知消息");}

    protected  String defChannel(){
        String groupId=CHANNEL_DEFAULT;
        if(Build.VERSION.SDK_INT>=24) {
            // The importance passed here is IMPORTANCE_HIGH, while the callback sets
            // IMPORTANCE_DEFAULT on the channel it receives.
            groupId = notifyManager.createChannel(CHANNEL_DEFAULT,CHANNEL_DEFAULT,NotificationManager.IMPORTANCE_HIGH, new NotifyManager.OnChannelSetCallBack() {
                @Override
                public void onChannelSet(NotificationChannel channel) {
                    // NotificationChannel methods exist only from Android O (API 26), hence this
                    // second check inside a branch already limited to API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel.setName("defChannel");
                        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setShowBadge(false);
                        channel.setGroup(defGroup());
                    }
                }
            });
        }
        return  groupId;
    }

    protected  String  msgChannel(){
        String groupId=CHANNEL_MESSAGE;
        if(Build.VERSION.SDK_INT>=24) {
            // Message notifications show a badge and full content on the lock screen, and belong
            // to the MAX group.
            groupId = notifyManager.createChannel(CHANNEL_MESSAGE,CHANNEL_MESSAGE,NotificationManager.IMPORTANCE_MAX, new NotifyManager.OnChannelSetCallBack() {
                @Override
                public void onChannelSet(NotificationChannel channel) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel.setName("msgChannel");
                        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                        channel.setShowBadge(true);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        channel.setGroup(maxGroup());
                    }
                }
            });
        }
        return  groupId;
    }

    protected  String sysChannel(){
        String groupId=CHANNEL_SERVICE;
        if(Build.VERSION.SDK_INT>=24) {
            groupId = notifyManager.createChannel(CHANNEL_SERVICE,CHANNEL_SERVICE, NotificationManager.IMPORTANCE_HIGH, new NotifyManager.OnChannelSetCallBack() {
                @Override
                public void onChannelSet(NotificationChannel channel) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel.setName("sysChannel");
                        // The service channel gets IMPORTANCE_MIN and no badge, the least
                        // intrusive setting, in the LOW group.
                        channel.setImportance(NotificationManager.IMPORTANCE_MIN);
                        channel.setShowBadge(false);
                        channel.setGroup(minGroup());
                    }
                }
            });
        }
        return  groupId;
    }

    protected PendingIntent appPendingIntent(){
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because a service has no task of its own. With the launcher action
        // and category, the intent acts like a tap on the app icon and brings an existing task
        // forward.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mainIntent.setClass(app,SplashActivity.class);
        // The request code comes from GetSeq(). PendingIntents with different request codes are
        // kept apart, while a matching one is reused, with FLAG_UPDATE_CURRENT replacing its
        // extras.
        return PendingIntent.getActivity(this, HsMyself.SharedInstance().GetSeq(),mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent pendingIntent(Class cls,Bundle dl){

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mainIntent.setClass(this,SplashActivity.class);

        // Only the target intent carries the extras in dl; a null dl adds none.
        Intent intent = new Intent(BaseService.this, cls);
        if (dl != null) {
            intent.putExtras(dl);
        }

        // getActivities starts both intents as one back stack. cls is shown on top with
        // SplashActivity beneath it, so Back from the target returns to the splash screen.
        return PendingIntent.getActivities(this, HsMyself.SharedInstance().GetSeq(), new Intent[]{mainIntent, intent}, PendingIntent.FLAG_UPDATE_CURRENT);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
