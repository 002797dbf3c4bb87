/*
 * Process-wide singleton front for the TaskManager obtained from App's AppService. init creates
 * the instance once and, on every call, tries again to bind the manager until the service exists.
 * While unbound, every getter returns null and putTaskInfo does nothing. onDestroy empties the
 * manager and drops the singleton, so the next init binds again.
 */
package com.lemon.volunteer.service.task;

import android.content.Context;

import cn.taldabex.common.AEnum;
import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;

import com.lemon.volunteer.base.App;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.service.AppService;

import java.util.Collection;

public class TaskUtil {

    /**
     * Created under the class lock on the first init and reset to null by onDestroy.
     */
    private static TaskUtil instance;

    private TaskManager manager = null;

    private TaskUtil(Context context) {
        initTaskManager(context);
    }

    public static TaskUtil init(Context context) {
        if (instance == null) {
            synchronized (TaskUtil.class) {
                if (instance == null) {
                    instance = new TaskUtil(context);
                }
            }
        }

        // Runs on every init, not only the first, so an instance created before the service
        // existed binds once it does.
        instance.initTaskManager(context);

        return instance;
    }

    /**
     * Binds at most once, and returns early with manager still null while the context, App or
     * AppService is missing.
     */
    private void initTaskManager(Context context) {
        if (manager != null) {
            return;
        }

        if (context == null) {
            return;
        }

        App app = (App) context.getApplicationContext();
        if (app == null) {
            return;
        }

        AppService service = app.getService();
        if (service == null) {
            return;
        }

        manager = service.getTaskManager();
    }

    /**
     * Returns a task whose state ordinal equals accept_task or arrived; with several matches, the
     * one chosen follows HashMap iteration order, which is unspecified.
     */
    public TaskInfo getCurrentTaskInfo() {
        if (manager == null) {
            return null;
        }

        Collection<TaskInfo> values = manager.getAllTaskInfo();
        // getAllTaskInfo returns null when there are no tasks
        if (values == null) {
            return null;
        }
        for (TaskInfo info : values) {
            if (info != null) {
                int accept = AEnum.AVolunteerState.volunteer_state_accept_task.ordinal();
                int arrived = AEnum.AVolunteerState.volunteer_state_arrived.ordinal();

                int cur = info.state;

                if (accept == cur || arrived == cur) {
                    return info;
                }
            }
        }

        return null;
    }

    public AUpdateVehicleDutyInfoRequest getDutyInfo() {
        if (manager == null) {
            return null;
        }

        return manager.getDutyInfo();
    }

    public APresenceRequest getPresence(String accountType) {
        if (manager == null) {
            return null;
        }

        return manager.getPresence(accountType);
    }

    public ASetAmbulanceStateRequest getState(String tid) {
        if (manager != null) {
            return manager.getState(tid);
        }

        return null;
    }

    public TaskInfo getTaskInfo(String tid) {
        if (manager != null) {
            return manager.getTaskInfo(tid);
        }

        return null;
    }

    /**
     * Empties the TaskManager obtained from AppService itself, not just this reference, so its
     * data is gone for every holder; dropping instance makes the next init build a new wrapper.
     */
    public void onDestroy() {
        if (manager != null) {
            manager.onDestroy();
            manager = null;
        }

        instance = null;
    }

    public void putTaskInfo(String tid, TaskInfo taskInfo) {
        if (manager != null) {
            manager.putTaskInfo(tid, taskInfo);
        }
    }
}
