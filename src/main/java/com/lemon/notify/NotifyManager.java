package com.lemon.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * Process-wide singleton wrapping the system NotificationManager; obtain it through init.
 */
public class NotifyManager {

    private static NotifyManager instance = null;

    private NotificationManager notifyManager = null;

    private NotifyManager(Context context) {
        if (notifyManager == null) {
            notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static NotifyManager init(Context context) {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                if (instance == null) {
                    instance = new NotifyManager(context);
                }
            }
        }
        return instance;
    }

    public NotificationManager getManager() {
        return notifyManager;
    }

    public String createChannel(@NonNull String id,
            @NonNull CharSequence title,
            int importance,
            OnChannelSetCallBack callBack
    ) {
        // Channels exist only from O on. Below that, the id is returned unchanged so callers can
        // still pass it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, title, importance);
            if (callBack != null) {
                // Runs before the channel is created, because the system ignores most later
                // changes to an existing channel's settings.
                callBack.onChannelSet(mChannel);
            }
            notifyManager.createNotificationChannel(mChannel);
        }
        return id;
    }

    public String createGroup(@NonNull String id,
            @NonNull CharSequence title
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup mGroup = new NotificationChannelGroup(id, title);
            notifyManager.createNotificationChannelGroup(mGroup);
        }
        return id;
    }

    /**
     * A notification is keyed by tag and id together, so cancel it with the same pair.
     */
    public void notify(String tag, int id, Notification notification) {
        notifyManager.notify(tag, id, notification);
    }

    public void notify(int id, Notification notification) {
        notifyManager.notify(id, notification);
    }

    public void cancel(String tag, int id) {
        notifyManager.cancel(tag, id);
    }

    public void cancel(int id) {
        if (notifyManager != null) {
            notifyManager.cancel(id);
        }
    }

    public void cancelAll() {
        if (notifyManager != null) {
            notifyManager.cancelAll();
        }
    }

    public void destroy() {
        if (notifyManager != null) {
            notifyManager.cancelAll();
            notifyManager = null;
        }

        // Clears the singleton so the next init builds a new instance; old references keep a null
        // manager.
        instance = null;
    }

    public interface OnChannelSetCallBack {
        void onChannelSet(NotificationChannel channel);
    }


}
