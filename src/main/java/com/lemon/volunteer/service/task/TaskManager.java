/*
 * In-memory store shared through the service: ambulance state requests by task id, presence
 * requests by account type, task infos by task id, and one duty record. Maps are created lazily on
 * the first put and dropped by onDestroy, after which getters return null until the next put.
 */
package com.lemon.volunteer.service.task;

import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;

import com.lemon.volunteer.dto.TaskInfo;

import java.util.Collection;
import java.util.HashMap;

public class TaskManager {

    /**
     * Keyed by task id; a later put for the same id replaces the earlier entry.
     */
    private HashMap<String, ASetAmbulanceStateRequest> stateMap;
    /**
     * Keyed by account type, holding only the latest presence for each.
     */
    private HashMap<String, APresenceRequest> presenceMap;
    private HashMap<String, TaskInfo> taskMap;

    private AUpdateVehicleDutyInfoRequest dutyInfo;

    /**
     * Returns null rather than an empty collection when there are no tasks; otherwise it returns
     * the map's live values view, which changes with later puts and with onDestroy's clear.
     */
    public Collection<TaskInfo> getAllTaskInfo() {
        if (taskMap == null || taskMap.isEmpty()) {
            return null;
        }

        return taskMap.values();
    }

    public AUpdateVehicleDutyInfoRequest getDutyInfo() {
        return dutyInfo;
    }

    /**
     * Returns null both when no presence was ever stored and when this account type has none.
     */
    public APresenceRequest getPresence(String accountType) {
        if (presenceMap == null) {
            return null;
        }

        return presenceMap.get(accountType);
    }

    public ASetAmbulanceStateRequest getState(String tid) {
        if (stateMap == null) {
            return null;
        }

        return stateMap.get(tid);
    }

    public TaskInfo getTaskInfo(String tid) {
        if (taskMap == null) {
            return null;
        }

        return taskMap.get(tid);
    }

    /**
     * Each map is cleared before it is dropped, so a values view obtained earlier from
     * getAllTaskInfo becomes empty; later puts start new maps.
     */
    public void onDestroy() {
        if (stateMap != null) {
            stateMap.clear();
            stateMap = null;
        }

        if (presenceMap != null) {
            presenceMap.clear();
            presenceMap = null;
        }

        if (taskMap != null) {
            taskMap.clear();
            taskMap = null;
        }

        dutyInfo = null;
    }

    public void putPresence(String accountType, APresenceRequest presence) {
        if (presenceMap == null) {
            presenceMap = new HashMap<>();
        }

        presenceMap.put(accountType, presence);
    }

    public void putState(String tid, ASetAmbulanceStateRequest stateRequest) {
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }

        stateMap.put(tid, stateRequest);
    }

    public void putTaskInfo(String tid, TaskInfo taskInfo) {
        if (taskMap == null) {
            taskMap = new HashMap<>();
        }

        taskMap.put(tid, taskInfo);
    }

    public void setDutyInfo(AUpdateVehicleDutyInfoRequest dutyInfo) {
        this.dutyInfo = dutyInfo;
    }
}
