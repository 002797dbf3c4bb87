package com.lemon.keepalive;

import android.service.notification.StatusBarNotification;

/**
 * Takes a StatusBarNotification, the type NotificationListenerService passes for posted and
 * removed notifications.
 */
public interface ILemonNLCallback {

    void onLemonNL(StatusBarNotification statusBarNotification);
}
