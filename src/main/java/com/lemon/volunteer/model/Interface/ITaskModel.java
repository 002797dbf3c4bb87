/*
 * Task model contract covering the task lifecycle. It fetches one task or the task list, changes
 * task state, files normal and invalid reports, and uploads photos. It also turns the cn.taldabex
 * dispatch and state-change request structs into TaskInfo lists. Every method except updatePhoto
 * answers through IModelCallback; updatePhoto uses an IHttpCallBack instead.
 */
package com.lemon.volunteer.model.Interface;

import cn.taldabex.common.AStateInfo;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.AVolunteerDispatchRequest;

import com.lemon.http.listener.IHttpCallBack;
import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.TaskInfo;

import java.io.File;
import java.util.ArrayList;

public interface ITaskModel {

    void getTaskInfo(String taskId, final String taskType, IModelCallback<TaskInfo> callback);

    void getTaskList(IModelCallback<ArrayList<TaskInfo>> callback);

    /**
     * Tasks are identified by taskId plus taskType. Note the argument order: setLocalState takes
     * state before taskType, while setTaskState takes taskType before state.
     */
    void setLocalState(String taskId, String state, String taskType, IModelCallback<String> callback);

    void setTaskState(String taskId, String taskType, String state, AStateInfo stateInfo, IModelCallback<String> callback);

    void setTaskReport(String taskId, String taskType, String usernotes, String aidnodes, IModelCallback<Boolean> callback);

    /**
     * Each of the three parse methods takes a request struct and returns the affected tasks as a
     * list.
     */
    void parseVolunteerDispatch(AVolunteerDispatchRequest request, IModelCallback<ArrayList<TaskInfo>> callback);

    void parseAmbulanceState(ASetAmbulanceStateRequest request, IModelCallback<ArrayList<TaskInfo>> callback);

    void parseVolunteerState(ASetVolunteerStateRequest request, IModelCallback<ArrayList<TaskInfo>> callback);


    void updatePhoto(String taskId, String fileName, String taskType, File imgFile, IHttpCallBack callBack);

    void setInValidReport(String taskId, String taskType, ArrayList<String> inValidResons, IModelCallback<String> callback);
}
