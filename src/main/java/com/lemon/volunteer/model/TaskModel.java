/*
 * Loads, parses and updates a volunteer's emergency tasks and their chat messages. Server calls go
 * out through AsProxy.call, each with a request carrying a fresh sequence number from HsMyself.
 * The typed replies become TaskInfo objects, which are cached in TaskUtil by task id and held in a
 * sorted list for the task screen. Requests pushed by the server (dispatch, vehicle state,
 * volunteer state) change the cached entry and the list, re-sort it and hand the whole list back.
 * Incoming chat messages are stored in the messageinfo table, and photo upload and the invalid
 * report go over HTTP through ExHttpClient.
 */
package com.lemon.volunteer.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.taldabex.common.AAcceptanceInfo;
import cn.taldabex.common.AEnum;
import cn.taldabex.common.AExamineItem;
import cn.taldabex.common.AListItem;
import cn.taldabex.common.APatientInfo;
import cn.taldabex.common.AServerInfoItem;
import cn.taldabex.common.AStateInfo;
import cn.taldabex.common.ATaskInfo;
import cn.taldabex.common.ATaskStaticItem;
import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetSystemDataResponse;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.AGetTaskInfoResponse;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASetVolunteerStateResponse;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;
import cn.taldabex.struct.AUpdatePatientRequest;
import cn.taldabex.struct.AUpdatePatientResponse;
import cn.taldabex.struct.AVolunteerDispatchRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.listener.IHttpCallBack;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.model.ModeCallbackImpl;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.ExProcessImpl;
import com.lemon.proxy.as.listener.impl.ProcessImpl;
import com.lemon.util.DeviceUtil;
import com.lemon.util.MediaPlayerUtil;
import com.lemon.util.ReflectUtil;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.dto.msg.AudioMessage;
import com.lemon.volunteer.dto.msg.ImageMessage;
import com.lemon.volunteer.dto.msg.MessageInfo;
import com.lemon.volunteer.dto.msg.TextMessage;
import com.lemon.volunteer.model.Interface.ITaskModel;
import com.lemon.volunteer.service.task.TaskUtil;
import com.lemon.volunteer.service.user.UserUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskModel extends BaseModel implements ITaskModel{

    /**
     * The task list shown to the user, sorted by sort(). getTaskList and parseVolunteerDispatch
     * create it; until one of them runs, the state handlers pass null to their callbacks.
     */
    private ArrayList<TaskInfo> taskList;

    public TaskModel(@NonNull Context context) {
        super(context);
    }

    /**
     * Fetches one task's full detail. parseTaskInfo reports any failure through the callback
     * itself, and its result (null after a failure) is then given to onSuccess.
     */
    @Override
    public void getTaskInfo(final String tid, final String aid, final IModelCallback<TaskInfo> callback) {
        AGetTaskInfoRequest req = new AGetTaskInfoRequest();
        // The same sequence number goes in the request and in the AsProxy.call argument, which
        // links the reply to this request.
        req.m_nSeq = HsMyself.SharedInstance().GetSeq();
        req.m_strTID = tid;
        req.m_strAID = aid;

        // The Class array gives the request's type for the named remote call "GetTaskInfo", and
        // the reply arrives in onProcess as a Serializable.
        AsProxy.call("GetTaskInfo", req.m_nSeq, new ProcessImpl() {
            @Override
            public void onProcess(AsProxyUtil proxy, String as, Serializable data, String s) {
                AGetTaskInfoResponse resp = (AGetTaskInfoResponse) data;
                TaskInfo taskInfo = parseTaskInfo(resp, callback);
                callback.onSuccess(taskInfo);
            }
        }, new Class[]{AGetTaskInfoRequest.class}, req);
    }

    /**
     * Rebuilds the task list from two queries run side by side: current tasks and history tasks.
     * Each query has its own callback, which adds its items to the shared field and reports the
     * sorted list when that query's processing is over.
     */
    @Override
    public void getTaskList(final IModelCallback<ArrayList<TaskInfo>> callback) {
        // The field is cleared in place rather than replaced, so any earlier reference to the list
        // sees it refilled.
        if (taskList == null){
            taskList = new ArrayList<>();
        } else {
            taskList.clear();
        }
        // One tidList is shared by both queries and handed to ExProcessImpl with each request's
        // sequence number.
        CopyOnWriteArrayList<String> tidList = new CopyOnWriteArrayList<>();
        getCurrentTasks(tidList, new ModeCallbackImpl<ArrayList<TaskInfo>>() {
            // Set when this query reports a failure, so that onFinish doesn't also report an empty
            // list or a success after it.
            private boolean failed;

            @Override
            public void onSuccess(ArrayList<TaskInfo> taskInfos) {
                taskList.addAll(taskInfos);
            }

            @Override
            public void onFailure(String code, String msg) {
                failed = true;
                callback.onFailure(code, msg);
            }

            // An empty combined list is reported as a failure with code "0", not as a success with
            // no items.
            @Override
            public void onFinish() {
                if (failed) return;
                if (taskList.isEmpty()){
                    callback.onFailure("0", "当前无任务");
                } else {
                    sort();
                    callback.onSuccess(taskList);
                }
            }
        });
        // Mirrors the current-task callback above; whichever query finishes first reports only the
        // items added so far.
        getHistoryTasks(tidList, new ModeCallbackImpl<ArrayList<TaskInfo>>() {
            private boolean failed;

            @Override
            public void onSuccess(ArrayList<TaskInfo> taskInfos) {
                taskList.addAll(taskInfos);
            }

            @Override
            public void onFailure(String code, String msg) {
                failed = true;
                callback.onFailure(code, msg);
            }

            @Override
            public void onFinish() {
                if (failed) return;
                if (taskList.isEmpty()){
                    callback.onFailure("0", "当前无任务");
                } else {
                    sort();
                    callback.onSuccess(taskList);
                }
            }
        });
    }

    /**
     * Sends the volunteer's new state for a task, under the logged-in user's name. On success the
     * callback gets the aid, not the tid.
     */
    @Override
    public void setTaskState(String tid, final String aid, final String state, AStateInfo stateInfo, final IModelCallback<String> callback) {
        ASetVolunteerStateRequest req = new ASetVolunteerStateRequest();
        req.m_nSeq = HsMyself.SharedInstance().GetSeq();
        req.m_strVolunteer = UserUtil.init(app).getUserInfo().user;
        req.m_strTID = tid;
        req.m_strAID = aid;
        req.m_strState = state;
        // Reason type, reason and description are sent only with a stateInfo; without one those
        // request fields stay unset.
        if (stateInfo != null){
            req.m_strReasonType = stateInfo.m_strReasonType;
            req.m_strReason = stateInfo.m_strReason;
            req.m_strReasonDesc = stateInfo.m_strReasonDesc;
        }

        AsProxy.call("SetVolunteerState", req.m_nSeq, new ProcessImpl() {
            @Override
            public void onProcess(AsProxyUtil proxy, String as, Serializable data, String s) {
                ASetVolunteerStateResponse resp = (ASetVolunteerStateResponse) data;
                // A null reply fails with a null code, while a non-zero response code below fails
                // with that code as a string.
                if (resp == null){
                    callback.onFailure(null, "设置任务状态失败");
                    return;
                }

                if (resp.m_nResponseCode != 0){
                    String err = String.valueOf(resp.m_nResponseCode);
                    callback.onFailure(err, "设置任务状态失败:" + err);
                    return;
                }
                callback.onSuccess(aid);
            }
        }, new Class[]{ASetVolunteerStateRequest.class}, req);
    }

    /**
     * Applies a vehicle state change pushed by the server. The TaskInfo comes from the TaskUtil
     * cache, which parseTaskInfo, parseTaskItem and parseVolunteerDispatch fill by tid.
     */
    @Override
    public void parseAmbulanceState(ASetAmbulanceStateRequest request, IModelCallback<ArrayList<TaskInfo>> callback) {
        TaskInfo taskInfo = TaskUtil.init(app).getTaskInfo(request.m_strTID);
        // The request carries the state as a name, and TaskInfo stores the ordinal of the matching
        // AEnum vehicle state.
        taskInfo.eState = AEnum.GetVehicleStateByName(request.m_strState).ordinal();
        // The list may hold an older object for this tid than the cache does, so the cached one is
        // put in its place before sorting.
        keepCached(taskInfo);
        sort();
        callback.onSuccess(taskList);
    }

    /**
     * Turns a pushed dispatch into a new task. Both states start as dispatching, the task is
     * cached, added to the list and sorted, and then the device is woken, a sound plays and a
     * notification is posted.
     */
    @Override
    public void parseVolunteerDispatch(@NonNull AVolunteerDispatchRequest request, IModelCallback<ArrayList<TaskInfo>> callback) {
        TaskInfo taskInfo = new TaskInfo();
        ATaskInfo task = request.m_Task;
        AAcceptanceInfo acceptance = request.m_Acceptance;
        taskInfo.tid = task.m_strID;
        taskInfo.aid = task.m_strAID;
        taskInfo.vid = task.m_strVolunteerTID;
        taskInfo.addr = acceptance.m_Location.m_strAddress;
        taskInfo.complaint = acceptance.m_strPatientComplaint;
        taskInfo.phone = acceptance.m_strContactPhone;
        // Ordinals of the dispatching states. getStateOrder ranks this pair as 1, so the sort puts
        // a new dispatch after accepted or arrived tasks.
        taskInfo.eState = AEnum.AVehicleState.vehicle_state_dispatching.ordinal();
        taskInfo.state = AEnum.AVolunteerState.volunteer_state_dispatching.ordinal();
        taskInfo.lan = StringUtil.toDouble(acceptance.m_Location.m_strLa);
        taskInfo.lng = StringUtil.toDouble(acceptance.m_Location.m_strLo);
        // If the first dispatching time can't be parsed, createTime keeps its default.
        Date dispatchingTime = StringUtil.toDateTime(acceptance.m_strFirstDispatchingTime);
        if (dispatchingTime != null){
            taskInfo.createTime = dispatchingTime.getTime();
        }
        // The task is cached before it is listed, so later state pushes for this tid find it in
        // TaskUtil.
        TaskUtil.init(app).putTaskInfo(taskInfo.tid, taskInfo);
        if (taskList == null){
            taskList = new ArrayList<>();
        }
        taskList.add(taskInfo);
        sort();

        DeviceUtil.wakeUpAndUnlock(app);
        MediaPlayerUtil.play(app, R.raw.new_task);

        //创建通知
        app.getService().notifyTaskMsg(taskInfo);
        callback.onSuccess(taskList);
    }

    /**
     * Applies a volunteer state change pushed by the server. It copies the state ordinal and the
     * end-reason fields onto the cached TaskInfo, swaps that object into the list and re-sorts.
     */
    @Override
    public void parseVolunteerState(ASetVolunteerStateRequest request, IModelCallback<ArrayList<TaskInfo>> callback) {
        TaskInfo taskInfo = TaskUtil.init(app).getTaskInfo(request.m_strTID);
        taskInfo.state = AEnum.GetVolunteerStateByName(request.m_strState).ordinal();
        taskInfo.reasonType = request.m_strReasonType;
        taskInfo.reason = request.m_strReason;
        taskInfo.reasonDesc = request.m_strReasonDesc;
        keepCached(taskInfo);
        sort();
        callback.onSuccess(taskList);
    }

    /**
     * Handles a speaking permission push. Param1 names the user and Param2 holds the flag, which
     * StringUtil.toBool converts. Only a push for the logged-in user changes speakDisabled.
     */
    public void getUserSpeak(ASystemRequest request) {
        UserInfo userInfo = UserUtil.init(app).getUserInfo();
        if (request.m_strParam1.equals(userInfo.user)){
            userInfo.speakDisabled = StringUtil.toBool(request.m_strParam2);
        }
    }

    /**
     * Turns a pushed chat message into a stored message. Param2 chooses text "0", audio "1" or
     * image "2", and Param3 holds the JSON body. For any other Param2 nothing is stored and the
     * callback isn't called.
     */
    public void getMsg(ASystemRequest request, IModelCallback<AbsMessage> callback) {

        String user = UserUtil.init(app).getUserInfo().user;
        // Messages the current user sent come back through the same push and are dropped here, so
        // they aren't stored twice.
        if (request.m_strFrom.equals(user)) return;
        AbsMessage message = null;
        // Each case parses the JSON, stores a MessageInfo whose root is the current user,
        // refreshes the sender's thumbnail, calls back and broadcasts.
        switch (request.m_strParam2){
            case "0":
                //文本
                JSONObject txtJson = JSON.parseObject(request.m_strParam3);
                TextMessage textMessage = new TextMessage();
                textMessage.from = request.m_strFrom;
                textMessage.from_name = txtJson.getString("from_name");
                textMessage.from_department = txtJson.getString("from_department");
                textMessage.from_type = txtJson.getString("from_type");
                textMessage.thumbnail = txtJson.getString("thumbnail");
                textMessage.time = System.currentTimeMillis();
                textMessage.text = txtJson.getString("text");

                MessageInfo messageInfo = textMessage.toMessageInfo();
                messageInfo.root = UserUtil.init(app).getUserInfo().user;
                // ReflectUtil.toContentValues builds the row from the MessageInfo object's fields.
                DB.insert("messageinfo", null, ReflectUtil.toContentValues(messageInfo));
                ContentValues contentValues = new ContentValues();
                contentValues.put("thumbnail", textMessage.thumbnail);

                // Every stored row from this sender gets the thumbnail from the newest message, so
                // older entries show the same picture.
                DB.update("messageinfo", contentValues, "sender = ?", new String[]{textMessage.from});

                message  = textMessage;
                callback.onSuccess(message);
                // "action_new_msg" goes out as a local broadcast once the row is stored, so
                // receivers that read the table find the new message.
                mApp.sendLocalBroadcast(new Intent("action_new_msg"));
                break;
            case "1":
                //音频
                JSONObject audioJson = JSON.parseObject(request.m_strParam3);
                AudioMessage audioMessage = new AudioMessage();
                audioMessage.from = request.m_strFrom;
                audioMessage.from_name = audioJson.getString("from_name");
                audioMessage.from_department = audioJson.getString("from_department");
                audioMessage.from_type = audioJson.getString("from_type");
                audioMessage.thumbnail = audioJson.getString("thumbnail");
                audioMessage.time = System.currentTimeMillis();
                audioMessage.mediaId = audioJson.getString("mediaid");
                audioMessage.url = audioJson.getString("url");
                // fastjson's getLongValue returns 0 when "duration" is absent, and getIntValue
                // does the same for width and height below.
                audioMessage.duration = audioJson.getLongValue("duration");

                MessageInfo messageInfoa = audioMessage.toMessageInfo();
                messageInfoa.root = UserUtil.init(app).getUserInfo().user;
                DB.insert("messageinfo", null, ReflectUtil.toContentValues(messageInfoa));
                ContentValues contentValuesa = new ContentValues();
                contentValuesa.put("thumbnail", audioMessage.thumbnail);
                DB.update("messageinfo", contentValuesa, "sender = ?", new String[]{audioMessage.from});

                message  = audioMessage;
                callback.onSuccess(message);
                mApp.sendLocalBroadcast(new Intent("action_new_msg"));
                break;
            case "2":
                //图片
                JSONObject imgJson = JSON.parseObject(request.m_strParam3);
                ImageMessage imageMessage = new ImageMessage();
                imageMessage.from = request.m_strFrom;
                imageMessage.from_name = imgJson.getString("from_name");
                imageMessage.from_department = imgJson.getString("from_department");
                imageMessage.from_type = imgJson.getString("from_type");
                imageMessage.thumbnail = imgJson.getString("thumbnail");
                imageMessage.time = System.currentTimeMillis();
                imageMessage.mediaId = imgJson.getString("mediaid");
                imageMessage.url = imgJson.getString("url");
                imageMessage.width = imgJson.getIntValue("width");
                imageMessage.height = imgJson.getIntValue("height");

                MessageInfo messageInfob = imageMessage.toMessageInfo();
                messageInfob.root = UserUtil.init(app).getUserInfo().user;
                DB.insert("messageinfo", null, ReflectUtil.toContentValues(messageInfob));
                ContentValues contentValuesb = new ContentValues();
                contentValuesb.put("thumbnail", imageMessage.thumbnail);
                DB.update("messageinfo", contentValuesb, "sender = ?", new String[]{imageMessage.from});

                message  = imageMessage;
                callback.onSuccess(message);
                mApp.sendLocalBroadcast(new Intent("action_new_msg"));
                break;
        }
    }

    /**
     * Saves the on-site notes as the patient's "comments" item through UpdatePatient. On success
     * the callback gets the tid.
     */
    @Override
    public void setLocalState(final String tid, String pid, String state, final IModelCallback<String> callback) {
        AUpdatePatientRequest request = new AUpdatePatientRequest();
        request.m_nSeq = HsMyself.SharedInstance().GetSeq();
        request.m_strTID = tid;
        request.m_strPID = pid;
        request.m_listItems = new ArrayList<>();
        AListItem item = new AListItem();
        // parseTaskInfo reads a task's local text back from the patient's m_strComments.
        item.m_strName = "comments";
        // A null state is sent as an empty string, so the item always has a value.
        item.m_strValue = StringUtil.nullToEmpty(state);
        request.m_listItems.add(item);

        AsProxy.call("UpdatePatient", request.m_nSeq, new ProcessImpl() {
            // Overridden with an empty body, so the base ProcessImpl's onAsNotice doesn't run for
            // this call.
            @Override
            public void onAsNotice(AsProxyUtil proxy) {
            }

            @Override
            public void onProcess(AsProxyUtil proxy, String as, Serializable data, String param) {
                AUpdatePatientResponse resp = (AUpdatePatientResponse) data;
                // A null reply fails with code "-1"; a non-zero response code fails with that
                // code.
                if (resp == null){
                    callback.onFailure("-1", "保存现场情况失败");
                }
                else if (resp.m_nResponseCode != 0){
                    String err = String.valueOf(resp.m_nResponseCode);
                    callback.onFailure(err, "保存现场情况失败:" + err);
                }
                else {
                    callback.onSuccess(tid);
                }
            }

        }, new Class[]{AUpdatePatientRequest.class}, request);
    }

    /**
     * Sends the task report as a "System" call whose command is "volunteer_report". The report
     * text goes in Param1 and the photos string in Param2, and success is reported as true.
     */
    @Override
    public void setTaskReport(String tid, String aid, String reportContent, String photos, final IModelCallback<Boolean> callback) {
        ASystemRequest request = new ASystemRequest();
        request.m_nSeq = HsMyself.SharedInstance().GetSeq();
        request.m_strCommand = "volunteer_report";
        request.m_strParam1 = reportContent;
        request.m_strParam2 = photos;
        AsProxy.call("System", request.m_nSeq, new ProcessImpl() {
            @Override
            public void onProcess(AsProxyUtil asProxy, String as, Serializable proc, String param) {
                ASystemResponse resp = (ASystemResponse) proc;
                if (resp == null){
                    callback.onFailure("0", "上传任务报告失败");
                    return;
                }
                if (resp.m_nResponseCode != 0){
                    String err = String.valueOf(resp.m_nResponseCode);
                    callback.onFailure(err, "上传任务报告失败:" + err);
                    return;
                }
                callback.onSuccess(true);
            }
        }, new Class[]{ASystemRequest.class}, request);
    }

    /**
     * Uploads one photo by HTTP POST to the "web" server. The result or error goes straight to the
     * caller's IHttpCallBack rather than an IModelCallback.
     */
    @Override
    public void updatePhoto(String tid, String aid, String id, File file, IHttpCallBack callBack) {
        // getPrefix returns the base address of the "web" service; when it is null the upload
        // stops at once and reports a Throwable instead.
        String host = AsProxy.getPrefix("web");
        if (host == null){
            callBack.OnFailure(null, new Throwable("web host is null"));
            return;
        }

        String url = host + "/volunteer!fileUpload.action";
        String user = UserUtil.init(app).getUserInfo().user;
        Params params = new Params();
        // The taskid form field takes the id argument.
        params.put("taskid", id);
        // The same user name is sent as both vehicle and username.
        params.put("vehicle", user);
        params.put("usertype", "volunteer");
        params.put("username", user);
        params.put("capturetime", StringUtil.dateTimeFormat(new Date()));
        params.put("file", file);
        params.put("filename", file.getName());
        // The server host and port are looked up again by name and sent as form fields beside the
        // URL.
        params.put("serverip", AsProxy.getServer("web").m_strHost);
        params.put("serverport", AsProxy.getServer("web").m_nPort);
        ExHttpClient.post(TextResp.init(), url, null, params, callBack);
    }

    /**
     * Submits the invalid report by an HTTP GET to the "volunteer" service. The content is sent as
     * "account.account", and on success the callback gets the content back.
     */
    @Override
    public void setInValidReport(final String content, String photos, ArrayList<String> reasons, final IModelCallback<String> callBack) {
        String host = AsProxy.getPrefix("volunteer");
        // Without a "volunteer" address no request is made and the callback fails with code "0".
        if (host == null){
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = host + "/volunteer!findInfo.action";
        Params params = new Params();
        params.put("account.account", content);
        ExHttpClient.get(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object o, Object json) {
                // The reply must be a JSON string whose "success" flag decides the outcome; on
                // false, its "msg" text is added to the failure message.
                try {
                    JSONObject data = JSON.parseObject((String) json);
                    boolean ok = data.getBooleanValue("success");
                    if (ok){
                        data.getString("data");
                        callBack.onSuccess(content);
                    }else {
                        String msg = data.getString("msg");
                        callBack.onFailure("0", "提交举报失败:\n" + msg);
                    }
                } catch (Throwable e){
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object o, Throwable throwable) {
                // Network failures put the Throwable's message after the same prefix as a server
                // refusal.
                callBack.onFailure("0", "提交举报失败:\n" + throwable.getMessage());
            }
        });
    }

    /**
     * Queries the current tasks with the "VolunteerTaskQuery" action of GetSystemData for the
     * logged-in user. Parsed items go to callback.onSuccess, and onFinish is driven from
     * onProcessOver.
     */
    private void getCurrentTasks(final CopyOnWriteArrayList<String> tidList, final IModelCallback<ArrayList<TaskInfo>> callback){
        AGetSystemDataRequest req = new AGetSystemDataRequest();
        req.m_nSeq = HsMyself.SharedInstance().GetSeq();
        req.m_strAction= "VolunteerTaskQuery";
        req.m_strUserName = UserUtil.init(app).getUserInfo().user;

        AsProxy.call("GetSystemData", req.m_nSeq, new ExProcessImpl(req.m_nSeq, tidList) {
            @Override
            public void onProcess(AsProxyUtil proxy, String as, Serializable data, String s) {
                AGetSystemDataResponse resp = (AGetSystemDataResponse) data;
                parseTaskSysData(resp, callback);
            }

            // super.onProcessOver runs before onFinish, so the base class finishes its handling
            // before getTaskList's callback reports the list.
            @Override
            public void onProcessOver() {
                super.onProcessOver();
                callback.onFinish();
            }
        }, new Class[]{AGetSystemDataRequest.class}, req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Same as getCurrentTasks but with the "VolunteerHistoryTaskQuery" action, and the items are
     * parsed by parseHistorySysData.
     */
    private void getHistoryTasks(final CopyOnWriteArrayList<String> tidList, final IModelCallback<ArrayList<TaskInfo>> callback) {
        AGetSystemDataRequest req = new AGetSystemDataRequest();
        req.m_nSeq = HsMyself.SharedInstance().GetSeq();
        req.m_strAction= "VolunteerHistoryTaskQuery";
        req.m_strUserName = UserUtil.init(app).getUserInfo().user;

        AsProxy.call("GetSystemData", req.m_nSeq, new ExProcessImpl(req.m_nSeq, tidList) {
            @Override
            public void onProcess(AsProxyUtil proxy, String as, Serializable data, String s) {
                AGetSystemDataResponse resp = (AGetSystemDataResponse) data;
                parseHistorySysData(resp, callback);
            }

            @Override
            public void onProcessOver() {
                super.onProcessOver();
                callback.onFinish();
            }
        }, new Class[]{AGetSystemDataRequest.class}, req);
    }

    /**
     * Builds photo URLs from the task's volunteer report items. It returns null for a null task or
     * when there are no report items, and an empty list when every item's result is empty.
     */
    private ArrayList<String> getPhotos(ATaskInfo task){
        if (task == null) return null;
        ArrayList<String> photos = null;
        ArrayList<AExamineItem> volunteerReports = task.m_listVolunteerReports;
        if (volunteerReports!= null && !volunteerReports.isEmpty()){
            photos = new ArrayList<>();
            AServerInfoItem web = AsProxy.getServer("web");
            for (AExamineItem item : volunteerReports){
                if (StringUtil.isEmpty(item.m_strResult)) continue;
                // The stored URL's host and port are replaced with those of the "web" server, so
                // links point to the address the app uses now.
                photos.add(StringUtil.replaceUrlHostAndPort(item.m_strResult, web.m_strHost, web.m_nPort));
            }
        }
        return photos;
    }

    /**
     * Only the first patient of the task is used; an empty or null patient list gives null.
     */
    private APatientInfo getPatient(ATaskInfo task){
        if (task.m_listPatient == null || task.m_listPatient.isEmpty()) return null;
        return task.m_listPatient.get(0);
    }

    /**
     * Converts a GetTaskInfo reply into a full TaskInfo and caches it in TaskUtil. A null reply, a
     * non-zero code, or a missing task or acceptance is reported through the callback, and null is
     * returned.
     */
    private TaskInfo parseTaskInfo(AGetTaskInfoResponse resp, IModelCallback<TaskInfo> callback) {
        if (resp == null){
            callback.onFailure("0", "获取任务失败");
            return null;
        }

        if (resp.m_nResponseCode != 0){
            String err = String.valueOf(resp.m_nResponseCode);
            callback.onFailure(err, "获取任务失败:\n" + err);
            return null;
        }

        ATaskInfo task = resp.m_Task;
        AAcceptanceInfo acceptance = resp.m_Acceptance;
        // Both parts are needed, because the fields below come from the task and from the
        // acceptance record alike.
        if (task == null || acceptance == null){
            callback.onFailure("0", "获取任务明细失败");
            return null;
        }
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.tid = task.m_strID;
        taskInfo.aid = task.m_strAID;
        taskInfo.vid = task.m_strVolunteerTID;
        taskInfo.addr = acceptance.m_Location.m_strAddress;
        taskInfo.lan = StringUtil.toDouble(acceptance.m_Location.m_strLa);
        taskInfo.lng = StringUtil.toDouble(resp.m_Acceptance.m_Location.m_strLo);
        Date dispatchingTime = StringUtil.toDateTime(acceptance.m_strFirstDispatchingTime);
        if (dispatchingTime != null){
            taskInfo.createTime = dispatchingTime.getTime();
        }
        taskInfo.name = acceptance.m_strPatientName;
        taskInfo.gender = acceptance.m_strPatientSex;
        taskInfo.age = acceptance.m_strPatientAge;
        // The unit is appended straight after the number with no space, so age "35" with unit "Y"
        // becomes "35Y".
        if (StringUtil.notEmpty(acceptance.m_strPatientAgeUnit)){
            taskInfo.age += acceptance.m_strPatientAgeUnit;
        }
        taskInfo.complaint = acceptance.m_strPatientComplaint;
        taskInfo.contact = acceptance.m_strContactName;
        taskInfo.phone = acceptance.m_strContactPhone;
        taskInfo.wait = acceptance.m_Waiting.m_strAddress;
        taskInfo.report = task.m_strVolunteerReportContent;
        taskInfo.photos = getPhotos(task);
        taskInfo.eState = task.m_eVehicleState;
        taskInfo.state = task.m_eVolunteerState;
        // pid and local are filled only when the task has a patient; without one they keep their
        // defaults.
        APatientInfo patient = getPatient(task);
        if (patient != null){
            app.getLogUtil().i("patient", JSON.toJSONString(patient));
            taskInfo.pid = patient.m_strID;
            taskInfo.local = patient.m_strComments;
        }
        taskInfo.reasonType = task.m_strVolunteerEndReasonType;
        taskInfo.reason = task.m_strVolunteerEndReason;
        taskInfo.reasonDesc = task.m_strVolunteerEndReasonDesc;

        taskInfo.doctorName = task.m_strDoctorName;
        taskInfo.doctorPhone = task.m_strDoctorContactPhone;

        // Storing this detailed entry under the tid replaces any summary entry parseTaskItem
        // stored before. keepCached then puts it into the list on the next state push.
        TaskUtil.init(app).putTaskInfo(taskInfo.tid, taskInfo);
        return taskInfo;
    }

    /** The list's entry for the task becomes the cached one, which a detail query may have replaced. */
    private void keepCached(TaskInfo taskInfo) {
        // A null list leaves the loop at once, and every entry with this tid is replaced, not only
        // the first.
        for (int i = 0; taskList != null && i < taskList.size(); i++) {
            if (taskList.get(i).tid.equals(taskInfo.tid)) taskList.set(i, taskInfo);
        }
    }

    /**
     * Builds a summary TaskInfo from one GetSystemData row and caches it under its tid. The states
     * arrive as names and are stored as AEnum ordinals; patient, contact and report details aren't
     * part of this row.
     */
    private TaskInfo parseTaskItem(ATaskStaticItem item){
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.tid = item.m_strTID;
        taskInfo.pid = item.m_strPID;
        taskInfo.aid = item.m_strAID;
        taskInfo.vid = item.m_strVolunteerTID;
        taskInfo.addr = item.m_strLocationAddress;
        taskInfo.complaint = item.m_strPatientComplaint;
        taskInfo.phone = item.m_strCallerPhone;
        // Each name is looked up with AEnum's by-name function, and the ordinal of the enum it
        // returns is stored.
        taskInfo.eState = AEnum.GetVehicleStateByName(item.m_strVehicleState).ordinal();
        taskInfo.state = AEnum.GetVolunteerStateByName(item.m_strVolunteerState).ordinal();
        taskInfo.reasonType = item.m_strVolunteerEndReasonType;
        taskInfo.reason = item.m_strVolunteerEndReason;
        taskInfo.reasonDesc = item.m_strVolunteerEndReasonDesc;
        taskInfo.lan = StringUtil.toDouble(item.m_strLocationAddressLa);
        taskInfo.lng = StringUtil.toDouble(item.m_strLocationAddressLo);
        Date dispatchingTime = StringUtil.toDateTime(item.m_strFirstDispatchingTime);
        if (dispatchingTime != null){

            taskInfo.createTime = dispatchingTime.getTime();
        }
        // Caching each row means a later state push for any listed task finds a TaskInfo in
        // TaskUtil.
        TaskUtil.init(app).putTaskInfo(taskInfo.tid, taskInfo);
        return taskInfo;
    }

    /**
     * Parses history rows into a new list for the callback. The field taskList is filled later, by
     * getTaskList's onSuccess.
     */
    private void parseHistorySysData(AGetSystemDataResponse resp, IModelCallback<ArrayList<TaskInfo>> callback) {
        if (resp == null){
            callback.onFailure(null, "获取历史任务失败");
            return;
        }

        if (resp.m_nResponseCode != 0){
            String err = String.valueOf(resp.m_nResponseCode);
            callback.onFailure(err, "获取历史任务失败:" + err);
            return;
        }

        // A reply with a zero code but no row list still counts as a failure, with code "0".
        if (resp.m_listTaskStatic == null){
            callback.onFailure("0", "获取历史任务失败");
            return;
        }

        ArrayList<TaskInfo> taskList = new ArrayList<>();
        for (ATaskStaticItem item : resp.m_listTaskStatic){
            // A row is skipped only when both tid and aid are empty, so a history row with just
            // one of them is still parsed.
            if (StringUtil.isEmpty(item.m_strTID) && StringUtil.isEmpty(item.m_strAID)) continue;
            TaskInfo taskInfo = parseTaskItem(item);
            taskList.add(taskInfo);
        }
        callback.onSuccess(taskList);
    }

    /**
     * Parses current-task rows. It is stricter than the history parse: a row needs both tid and
     * aid, and a tid repeated in the reply is kept once.
     */
    private void parseTaskSysData(AGetSystemDataResponse resp, IModelCallback<ArrayList<TaskInfo>> callback) {
        if (resp == null){
            callback.onFailure(null, "获取当前任务失败");
            return;
        }

        if (resp.m_nResponseCode != 0){
            String err = String.valueOf(resp.m_nResponseCode);
            callback.onFailure(err, "获取当前任务失败:" + err);
            return;
        }

        if (resp.m_listTaskStatic == null){
            callback.onFailure("0", "获取当前任务失败");
            return;
        }

        // This list and tidList are local to this call and separate from the field and from the
        // tidList passed to getCurrentTasks.
        ArrayList<TaskInfo> taskList = new ArrayList<>();
        CopyOnWriteArrayList<String> tidList = new CopyOnWriteArrayList<>();
        for (ATaskStaticItem item : resp.m_listTaskStatic){
            if (StringUtil.isEmpty(item.m_strTID) || StringUtil.isEmpty(item.m_strAID)) continue;
            // Example: rows (T1,A1), (T1,A1), (T2,empty) give one task, T1; the second T1 is a
            // repeat, and T2 has no aid.
            if (tidList.contains(item.m_strTID)) continue;
            tidList.add(item.m_strTID);
            TaskInfo taskInfo = parseTaskItem(item);
            taskList.add(taskInfo);
        }
        callback.onSuccess(taskList);
    }

    /**
     * Ranks a task for sorting. Rank 2 means the volunteer accepted or arrived. Rank 1 means the
     * volunteer is still dispatching while the vehicle is dispatching, has the order or is heading
     * to the scene. Everything else is 0.
     */
    private int getStateOrder(TaskInfo taskInfo){
        if (taskInfo.state == AEnum.AVolunteerState.volunteer_state_dispatching.ordinal()){
            if (taskInfo.eState == AEnum.AVehicleState.vehicle_state_dispatching.ordinal() || taskInfo.eState == AEnum.AVehicleState.vehicle_state_gotorder.ordinal() || taskInfo.eState == AEnum.AVehicleState.vehicle_state_tolocale.ordinal()){
                return 1;
            }
        } else {
            if (taskInfo.state == AEnum.AVolunteerState.volunteer_state_accept_task.ordinal() || taskInfo.state == AEnum.AVolunteerState.volunteer_state_arrived.ordinal()){
                return 2;
            }
        }
        // A volunteer still dispatching while the vehicle is in any other state also falls through
        // to rank 0.
        return 0;
    }

    /**
     * Sorts the field in place, highest rank first and, within a rank, by aid in descending string
     * order.
     */
    private void sort(){
        if (taskList == null || taskList.isEmpty()) return;
        Comparator<TaskInfo> comparator = new Comparator<TaskInfo>() {
            @Override
            public int compare(TaskInfo o1, TaskInfo o2) {
                // A null element compares equal to everything, so it stays where it is relative to
                // the others.
                if (o1 == null || o2 == null) return 0;
                // The variables swap the arguments, so the difference is rank(o2) - rank(o1). For
                // an accepted task (2) against a dispatching one (1) that gives 1 - 2 = -1, and
                // the accepted task sorts first.
                int o1Order = getStateOrder(o2);
                int o2Order = getStateOrder(o1);
                if (o1Order - o2Order != 0){
                    return o1Order - o2Order;
                }
                // Arguments are reversed again, so aid "A2" sorts before "A1"; a null aid counts
                // as an empty string and sorts last.
                return StringUtil.nullToEmpty(o2.aid).compareTo(StringUtil.nullToEmpty(o1.aid));
            }
        };
        Collections.sort(taskList, comparator);
    }
}
