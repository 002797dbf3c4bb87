/*
 * Keeps a client session to a remote server alive through AsProxyUtil and turns its callbacks into
 * app-local broadcasts. login stores the credentials in user preferences and sends a login
 * request, and the proxy then reports back through onLoginSuccess or onLoginFailure. Most
 * failures, and any onNotice, start a handler loop that reads the stored credentials and logs in
 * again every five seconds. The loop runs until a success, a 401 or 406 code, or onDestroy clears
 * the handler. onNotify routes pushed requests by process name, filters them, records some in the
 * service's TaskManager and broadcasts those that pass; onDestroy stops retries and releases the
 * proxy.
 */
package com.lemon.volunteer.service.as;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.taldabex.common.AEnum;
import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.ALoginRequest;
import cn.taldabex.struct.ALoginResponse;
import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;
import cn.taldabex.struct.AVolunteerDispatchRequest;

import com.alibaba.fastjson.JSON;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.ILoginCallback;
import com.lemon.proxy.as.listener.INotifyCallback;
import com.lemon.util.StringUtil;
import com.lemon.util.XLog;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.base.AppConfig;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.service.task.TaskUtil;
import com.lemon.volunteer.service.user.UserUtil;

import java.io.File;
import java.io.Serializable;

public class AsManager implements ILoginCallback, INotifyCallback {

    /**
     * Delay in milliseconds before the first retry after a failure and between later retries, so a
     * failure at t=0 gives attempts at 5 s, 10 s and 15 s while the loop keeps running.
     */
    private static final long INTERVAL = 5000;

    private App app;

    /**
     * Set true on login success and false on failure, bye and destroy.
     */
    private boolean isLoginOn;
    /**
     * Retry timer; it is non-null only while a retry loop may be pending, and setting it to null
     * is what stops the loop from rescheduling itself.
     */
    private Handler asHandler;
    private AsProxyUtil AsProxy;

    /**
     * Single listener, replaced by setCallBack and cleared in onDestroy.
     */
    private IAsCallBack mCallBack;

    /**
     * The proxy is created here, so login can be called right after construction; the context is
     * used only to reach the App instance.
     */
    public AsManager(Context context) {
        isLoginOn = false;

        app = (App) context.getApplicationContext();
        initAsProxy();
    }

    /**
     * Destroys and drops the proxy, after which login only logs and returns; the proxy is made
     * only in the constructor, so this AsManager cannot log in again.
     */
    private void destroyAsProxy() {
        if (AsProxy != null) {
            AsProxy.onDestroy();
            AsProxy = null;
        }
    }

    /**
     * Creates the proxy at most once, with its log file jni_as_log.txt under the app's jni folder,
     * and registers this object for both login and notify callbacks.
     */
    private void initAsProxy() {
        if (AsProxy == null) {
            File asFile = app.getFileUtil().initFile("jni", "jni_as_log.txt");
            AsProxy = new AsProxyUtil(asFile.getAbsolutePath());
            AsProxy.setLoginCallback(this);
            AsProxy.setNotifyCallback(this);
        }
    }

    /**
     * Marks the session down, tells the listener, then starts or restarts the retry loop.
     */
    private void loginFailure() {
        isLoginOn = false;

        if (mCallBack != null) {
            mCallBack.OnFailure();
        }

        // On the first failure the handler is bound to the calling thread's looper; on later
        // failures, clearing pending messages keeps only one retry loop alive.
        if (asHandler == null) {
            asHandler = new Handler();
        } else {
            asHandler.removeCallbacksAndMessages(null);
        }

        asHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Credentials are read again on every run, so the values from the latest login
                // call are used; missing values are passed on as null.
                String user = app.getUserPreferences().getString("user", null);
                String pass = app.getUserPreferences().getString("pass", null);
                // restart is true for retries, and login writes the same credentials back to
                // preferences.
                login(true, user, pass);

                // Reposts itself unless loginSuccess, a 401/406 failure or onDestroy has nulled
                // the handler meanwhile; if a retry fails and reports it, loginFailure clears this
                // pending run and starts a fresh 5 s delay.
                if (asHandler != null) {
                    asHandler.postDelayed(this, INTERVAL);
                }
            }
        }, INTERVAL);
    }

    /**
     * Stops and discards the retry loop before notifying the listener, so no automatic login
     * follows a success.
     */
    private void loginSuccess() {
        isLoginOn = true;

        if (asHandler != null) {
            asHandler.removeCallbacksAndMessages(null);
            asHandler = null;
        }

        if (mCallBack != null) {
            mCallBack.OnSuccess();
        }
    }

    // Public member functions.

    public AsProxyUtil getAsProxy() {
        return AsProxy;
    }

    /**
     * Entry point for a first login; retries use the private overload with restart set to true.
     */
    public void login(String user, String passWord) {
        login(false, user, passWord);
    }

    /**
     * Order matters: the listener is cleared, then the retry loop is stopped, then the proxy is
     * destroyed; after this, login does nothing.
     */
    public void onDestroy() {
        isLoginOn = false;

        setCallBack(null);

        if (asHandler != null) {
            asHandler.removeCallbacksAndMessages(null);
            asHandler = null;
        }

        destroyAsProxy();
    }

    public void setCallBack(IAsCallBack callBack) {
        mCallBack = callBack;
    }

    // Private member functions.
    private void login(boolean restart, String user, String passWord) {
        // Without a proxy, nothing is stored or sent.
        if (AsProxy == null) {
            app.getLogUtil().i("AsProxy is null");
            return;
        }

        // Credentials are saved before sending so the retry loop in loginFailure can read them
        // back; apply writes them asynchronously.
        SharedPreferences.Editor user_spe = app.getUserPreferences().edit();
        user_spe.putString("user", user);
        user_spe.putString("pass", passWord);
        user_spe.apply();

        ALoginRequest lr = new ALoginRequest();
        // The sequence number comes from the shared HsMyself counter, and the request carries the
        // user name, password and the fixed app type.
        lr.m_nSeq = HsMyself.SharedInstance().GetSeq();
        lr.m_nExpires = 300;
        lr.m_strUserName = user;
        lr.m_strPassword = passWord;
        lr.m_strAppType = "volunteer";

        // S_PORT must parse as a decimal int; otherwise parseInt throws NumberFormatException and
        // no request is sent.
        AsProxy.Login(restart, AppConfig.S_HOST, Integer.parseInt(AppConfig.S_PORT), lr);
    }

    // ILoginCallback
    @Override
    public void onLoginFailure(AsProxyUtil asProxy, String strProcess, String strCode, String strMessage) {
        // Failure details are broadcast in every case, before deciding whether to retry; receivers
        // must match this action string exactly.
        Intent intent = new Intent("as_login_faliure_action");
        intent.putExtra("process", strProcess);
        intent.putExtra("code", strCode);
        intent.putExtra("msg", strMessage);
        app.sendLocalBroadcast(intent);

        // Codes 401 and 406 end the retry loop and skip the listener's OnFailure; any other code,
        // null included, schedules another attempt.
        if (!"401".equals(strCode) && !"406".equals(strCode)) {
            loginFailure();
        } else if (asHandler != null) {
            asHandler.removeCallbacksAndMessages(null);
            asHandler = null;
        }
    }

    @Override
    public void onLoginSuccess(AsProxyUtil asProxy, String strProcess, ALoginResponse loginResponse, String strOldName) {
        // Records the success time in milliseconds since the epoch.
        SharedPreferences.Editor user_spe = app.getUserPreferences().edit();
        user_spe.putLong("login_time", System.currentTimeMillis()).apply();

        Intent intent = new Intent("as_login_success_action");
        intent.putExtra("process", strProcess);
        intent.putExtra("response", loginResponse);
        app.sendLocalBroadcast(intent);

        loginSuccess();
    }

    // INotifyCallback
    @Override
    public void onNotify(AsProxyUtil asProxy, String strProcess, Serializable request, String strUserName) {
        // Logs the process name and the request as JSON before any filtering.
        XLog.i("AsManager", "[" + strProcess + "]");
        XLog.i("AsManager", JSON.toJSONString(request));

        // Maps the process name to a small code; unknown names keep -1 and reach default, so they
        // are logged but otherwise ignored.
        int type = -1;
        switch (strProcess) {
            case "OnVolunteerDispatch":
                type = 0;
                break;
            case "OnSetVolunteerState":
                type = 1;
                break;
            case "OnSetAmbulanceState":
                type = 2;
                break;
            case "OnPresence":
                type = 3;
                break;
            case "OnUpdateVehicleDutyInfo":
                type = 4;
                break;
            case "OnSystem":
                type = 5;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                AVolunteerDispatchRequest onNewVolunteer = (AVolunteerDispatchRequest) request;
                if (onNewVolunteer == null) {
                    return;
                }

                // A dispatch is forwarded only when it carries both a task and an acceptance part.
                if (onNewVolunteer.m_Task == null || onNewVolunteer.m_Acceptance == null) {
                    return;
                }

                Intent intent = new Intent("as_notice_onnewvolunteer_action");
                intent.putExtra("value", request);
                app.sendLocalBroadcast(intent);
                break;
            case 1:
                ASetVolunteerStateRequest onVolunteerState = (ASetVolunteerStateRequest) request;
                if (onVolunteerState == null) {
                    return;
                }

                if (StringUtil.isEmpty(onVolunteerState.m_strTID)) {
                    return;
                }

                // Only the vols_pause state is forwarded, and only for a task the TaskManager
                // already holds; other states are dropped.
                if (StringUtil.notEquals("vols_pause", onVolunteerState.m_strState)) {
                    return;
                }

                TaskInfo taskInfo_1 = TaskUtil.init(app).getTaskInfo(onVolunteerState.m_strTID);
                if (taskInfo_1 == null) {
                    return;
                }

                Intent st_intent = new Intent("as_notice_volunteerstate_action");
                st_intent.putExtra("value", request);
                app.sendLocalBroadcast(st_intent);
                break;
            case 2:
                ASetAmbulanceStateRequest onAmbState = (ASetAmbulanceStateRequest) request;
                if (onAmbState == null) {
                    return;
                }

                if (StringUtil.isEmpty(onAmbState.m_strTID)) {
                    return;
                }

                // The state is stored before the task lookup, so it is kept even when the task is
                // unknown or no longer dispatching.
                app.getService().getTaskManager().putState(onAmbState.m_strTID, onAmbState);

                TaskInfo taskInfo = TaskUtil.init(app).getTaskInfo(onAmbState.m_strTID);
                if (taskInfo == null) {
                    return;
                }

                // TaskInfo.state holds an enum ordinal, and the broadcast goes out only while the
                // local task is in the dispatching state.
                AEnum.AVolunteerState state = AEnum.AVolunteerState.volunteer_state_dispatching;
                if (state.ordinal() != taskInfo.state) {
                    return;
                }

                Intent amb_sat_intent = new Intent("as_notice_task_setstate_action");
                amb_sat_intent.putExtra("value", request);
                app.sendLocalBroadcast(amb_sat_intent);
                break;
            case 3:
                APresenceRequest onPresence = (APresenceRequest) request;
                if (onPresence == null) {
                    return;
                }

                if (StringUtil.isEmpty(onPresence.m_strAccountType)) {
                    return;
                }

                // For volunteer presence, the shared user info takes the user name and is set
                // online unless the work state is "off"; presence for every non-empty account type
                // is stored by account type and broadcast.
                if ("volunteer".equals(onPresence.m_strAccountType)) {
                    UserUtil.init(app).getUserInfo().user = onPresence.m_strUserName;
                    UserUtil.init(app).getUserInfo().onLine = StringUtil.notEquals("off", onPresence.m_strWorkState);
                }

                app.getService().getTaskManager().putPresence(onPresence.m_strAccountType, onPresence);
                Intent on_pre_intent = new Intent("as_notice_task_presence_action");
                on_pre_intent.putExtra("value", request);
                app.sendLocalBroadcast(on_pre_intent);
                break;
            case 4:
                AUpdateVehicleDutyInfoRequest onDuty = (AUpdateVehicleDutyInfoRequest) request;
                if (onDuty == null) {
                    return;
                }

                // Replaces the single stored duty record without checking any of its fields.
                app.getService().getTaskManager().setDutyInfo(onDuty);

                Intent duty_intent = new Intent("as_notice_duty_onupdate_action");
                duty_intent.putExtra("value", request);
                app.sendLocalBroadcast(duty_intent);
                break;
            case 5:
                ASystemRequest onSystem = (ASystemRequest) request;
                if (onSystem == null) {
                    return;
                }

                if (StringUtil.isEmpty(onSystem.m_strCommand)) {
                    return;
                }

                // The capture command is forwarded only when param1 is "1", and the speak command
                // is forwarded without looking at its params; other commands are dropped.
                if ("WxCrop".equals(onSystem.m_strCommand)) {
                    // 微信需要抓拍现场
                    if ("1".equals(onSystem.m_strParam1)) {
                        Intent wx_crop_Intent = new Intent("as_notice_wxcrop_emr_action");
                        wx_crop_Intent.putExtra("value", request);
                        app.sendLocalBroadcast(wx_crop_Intent);
                    }
                } else if ("volunter_speakDisabled".equals(onSystem.m_strCommand)) {
                    // 禁止或者允许用户说话
                    Intent speak_disabled_intent = new Intent("as_notice_user_speak_action");
                    speak_disabled_intent.putExtra("value", request);
                    app.sendLocalBroadcast(speak_disabled_intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotice(AsProxyUtil asProxy, String strProcess, String strMessage) {
        // A notice is treated as a lost session: its text is broadcast and the retry loop starts
        // through loginFailure.
        Intent intent = new Intent("as_notice_action");
        intent.putExtra("msg", strMessage);
        app.sendLocalBroadcast(intent);

        loginFailure();
    }

    /**
     * Proxy start and stop need no handling here.
     */
    @Override
    public void onAsProxyStart(AsProxyUtil asProxy, String strProcess) {

    }

    @Override
    public void onAsProxyStop(AsProxyUtil asProxy, String strProcess) {

    }

    @Override
    public void onBye(AsProxyUtil asProxy, String strProcess, String strMessage) {
        // A bye only marks the session down and broadcasts; unlike a failure, it starts no retry.
        isLoginOn = false;

        Intent intent = new Intent("as_bye_action");
        app.sendLocalBroadcast(intent);
    }
}
