package com.lemon.keepalive;

import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;

import com.lemon.base.BaseApp;

/**
 * Runs only after the user grants notification access in system settings, and the system binds it.
 * Needs API 18, where NotificationListenerService first appeared.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LemonNLService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        Context mContext = getApplicationContext();
        // Returns early when no application context is available.
        if (mContext == null) {
            return;
        }

        if (mContext instanceof BaseApp) {
            if (mContext instanceof ILemonNLCallback) {
                ((ILemonNLCallback) mContext).onLemonNL(sbn);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

        Context mContext = getApplicationContext();
        if (mContext == null) {
            return;
        }

        if (mContext instanceof BaseApp) {
            if (mContext instanceof ILemonNLCallback) {
                ((ILemonNLCallback) mContext).onLemonNL(sbn);
            }
        }
    }
}
