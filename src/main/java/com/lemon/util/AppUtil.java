/*
 * Static checks on processes and services: whether the current process is the app's main process,
 * and whether a given service class is running. Both return false when ActivityManager or its list
 * of running entries is unavailable.
 */
package com.lemon.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * APP 工具类
 */
public class AppUtil {

    /**
     * 判定是否是应用主进程
     * @param context
     * @return
     */
    public static Boolean isMainApp(@NonNull Context context) {
        String processName     = null;
        int                 pid                 = Process.myPid();
        ActivityManager     activityManager     = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        if (null == activityManager) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        if (runningAppProcessInfoList == null || runningAppProcessInfoList.isEmpty()) {
            return false;
        }
        // Finds this process's name by matching its pid. On Android the default main process is
        // named after the package, and the final comparison relies on that.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                break;
            }
        }

        return StringUtil.isEquals(context.getPackageName(), processName);
    }

    /**
     * 判定一个服务是否在运行
     * @param context
     * @param cls
     * @return
     */
    public static Boolean isServiceRunning(@NonNull Context context, @NonNull Class cls) {
        ActivityManager     activityManager     = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        if (null == activityManager) {
            return false;
        }

        // Integer.MAX_VALUE asks for every running service rather than a capped number.
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceInfos == null || serviceInfos.isEmpty()) {
            return false;
        }

        String className = cls.getName();
        for (ActivityManager.RunningServiceInfo info : serviceInfos) {
            // Matching uses only the fully qualified class name, not the package that owns the
            // service component.
            if (StringUtil.isEquals(className, info.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
