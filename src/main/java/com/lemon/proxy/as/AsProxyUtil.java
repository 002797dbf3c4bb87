/*
 * Connects the native AsProxy client to app listeners. AsProxy calls the AsProxyCallback methods
 * here, and each handler that forwards anything wraps the payload in an AsMsgInfo and posts it on
 * the LemonBus channel "As_OnCallback". This same object observes that channel, so every listener
 * call happens in onChanged rather than inside the native callback. Login takes two steps: Login
 * first connects to the given address and the server list is stored, then getLoginMsg calls Login
 * again to log in on the "as" server. After that, call invokes an AsProxy method by reflection and
 * keeps the caller's callback under a sequence number until the response carrying the same m_nSeq
 * comes back through the bus.
 */
package com.lemon.proxy.as;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.taldabex.common.AServerInfoItem;
import cn.taldabex.jni.AsProxy;
import cn.taldabex.jni.AsProxyCallback;
import cn.taldabex.struct.AAcceptDispatchRequest;
import cn.taldabex.struct.AAcceptDispatchResponse;
import cn.taldabex.struct.AAcceptanceRequest;
import cn.taldabex.struct.AAcceptanceResponse;
import cn.taldabex.struct.AAddPatientRequest;
import cn.taldabex.struct.AAddPatientResponse;
import cn.taldabex.struct.AAdviceRequest;
import cn.taldabex.struct.AAdviceResponse;
import cn.taldabex.struct.AAmbulanceReportRequest;
import cn.taldabex.struct.AAmbulanceReportResponse;
import cn.taldabex.struct.AApplyRequest;
import cn.taldabex.struct.AApplyResponse;
import cn.taldabex.struct.AAttendRequest;
import cn.taldabex.struct.AAttendResponse;
import cn.taldabex.struct.AAutomaticGradingRequest;
import cn.taldabex.struct.AAutomaticGradingResponse;
import cn.taldabex.struct.AByeRequest;
import cn.taldabex.struct.AByeResponse;
import cn.taldabex.struct.ACOMEMRRequest;
import cn.taldabex.struct.ACOMEMRResponse;
import cn.taldabex.struct.ACallRequest;
import cn.taldabex.struct.ACallResponse;
import cn.taldabex.struct.ACancelAcceptanceRequest;
import cn.taldabex.struct.ACancelAcceptanceResponse;
import cn.taldabex.struct.ACreateAcceptanceRequest;
import cn.taldabex.struct.ACreateAcceptanceResponse;
import cn.taldabex.struct.ACreateEmergencyRequest;
import cn.taldabex.struct.ACreateEmergencyResponse;
import cn.taldabex.struct.ACriticalForcastRequest;
import cn.taldabex.struct.ACriticalForcastResponse;
import cn.taldabex.struct.ADeletePatientRequest;
import cn.taldabex.struct.ADeletePatientResponse;
import cn.taldabex.struct.ADeviceInfoRequest;
import cn.taldabex.struct.ADeviceInfoResponse;
import cn.taldabex.struct.ADispatchRequest;
import cn.taldabex.struct.ADispatchResponse;
import cn.taldabex.struct.AEmergencyRequest;
import cn.taldabex.struct.AEmergencyResponse;
import cn.taldabex.struct.AEquipmentManageRequest;
import cn.taldabex.struct.AEquipmentManageResponse;
import cn.taldabex.struct.AFPSRequest;
import cn.taldabex.struct.AFPSResponse;
import cn.taldabex.struct.AFirstAidStrategyRequest;
import cn.taldabex.struct.AFirstAidStrategyResponse;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGPSResponse;
import cn.taldabex.struct.AGetAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AGetAnKeMedicalHistoryResponse;
import cn.taldabex.struct.AGetChargeRequest;
import cn.taldabex.struct.AGetChargeResponse;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetConstantTableResponse;
import cn.taldabex.struct.AGetDBItemRequest;
import cn.taldabex.struct.AGetDBItemResponse;
import cn.taldabex.struct.AGetDutyInfoRequest;
import cn.taldabex.struct.AGetDutyInfoResponse;
import cn.taldabex.struct.AGetDutyRosterRequest;
import cn.taldabex.struct.AGetDutyRosterResponse;
import cn.taldabex.struct.AGetEHRRequest;
import cn.taldabex.struct.AGetEHRResponse;
import cn.taldabex.struct.AGetEMRTemplateListRequest;
import cn.taldabex.struct.AGetEMRTemplateListResponse;
import cn.taldabex.struct.AGetEMRTemplateRequest;
import cn.taldabex.struct.AGetEMRTemplateResponse;
import cn.taldabex.struct.AGetEmergencyInfoRequest;
import cn.taldabex.struct.AGetEmergencyInfoResponse;
import cn.taldabex.struct.AGetEmergencyResponse;
import cn.taldabex.struct.AGetEmployeeInfoRequest;
import cn.taldabex.struct.AGetEmployeeInfoResponse;
import cn.taldabex.struct.AGetFeeItemsRequest;
import cn.taldabex.struct.AGetFeeItemsResponse;
import cn.taldabex.struct.AGetHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AGetHaiDianMedicalHistoryResponse;
import cn.taldabex.struct.AGetMedicalHistoryRequest;
import cn.taldabex.struct.AGetMedicalHistoryResponse;
import cn.taldabex.struct.AGetPastMedicalHistoryRequest;
import cn.taldabex.struct.AGetPastMedicalHistoryResponse;
import cn.taldabex.struct.AGetServerResponse;
import cn.taldabex.struct.AGetSubstationVehiclesRequest;
import cn.taldabex.struct.AGetSubstationVehiclesResponse;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetSystemDataResponse;
import cn.taldabex.struct.AGetTariffRequest;
import cn.taldabex.struct.AGetTariffResponse;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.AGetTaskInfoResponse;
import cn.taldabex.struct.AGetTaskListRequest;
import cn.taldabex.struct.AGetTaskListResponse;
import cn.taldabex.struct.AGetThoracodyniaRequest;
import cn.taldabex.struct.AGetThoracodyniaResponse;
import cn.taldabex.struct.AGetVehicleShiftRequest;
import cn.taldabex.struct.AGetVehicleShiftResponse;
import cn.taldabex.struct.AGreenChannelRequest;
import cn.taldabex.struct.AGreenChannelResponse;
import cn.taldabex.struct.AJKDA_GERENJKDABaseInfoRequest;
import cn.taldabex.struct.AJKDA_GERENJKDABaseInfoResponse;
import cn.taldabex.struct.ALockRequest;
import cn.taldabex.struct.ALockResponse;
import cn.taldabex.struct.ALoginRequest;
import cn.taldabex.struct.ALoginResponse;
import cn.taldabex.struct.AMakeCallRequest;
import cn.taldabex.struct.AMakeCallResponse;
import cn.taldabex.struct.AManualUnlockRequest;
import cn.taldabex.struct.AManualUnlockResponse;
import cn.taldabex.struct.AMessageRequest;
import cn.taldabex.struct.AMessageResponse;
import cn.taldabex.struct.AModifyVehicleBranchRequest;
import cn.taldabex.struct.AModifyVehicleBranchResponse;
import cn.taldabex.struct.ANanNingLianDongRequest;
import cn.taldabex.struct.ANanNingLianDongResponse;
import cn.taldabex.struct.ANetManageRequest;
import cn.taldabex.struct.ANetManageResponse;
import cn.taldabex.struct.ANoticeRequest;
import cn.taldabex.struct.ANoticeResponse;
import cn.taldabex.struct.ANotifyConfStateRequest;
import cn.taldabex.struct.ANotifyConfStateResponse;
import cn.taldabex.struct.AOperatorStateRequest;
import cn.taldabex.struct.AOperatorStateResponse;
import cn.taldabex.struct.AOverTimeRequest;
import cn.taldabex.struct.AOverTimeResponse;
import cn.taldabex.struct.APictureNotifyRequest;
import cn.taldabex.struct.APictureNotifyResponse;
import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.APublishBloodBreathRequest;
import cn.taldabex.struct.APublishBloodBreathResponse;
import cn.taldabex.struct.AQueryBillRequest;
import cn.taldabex.struct.AQueryBillResponse;
import cn.taldabex.struct.AQueryFeeContentItemsRequest;
import cn.taldabex.struct.AQueryFeeContentItemsResponse;
import cn.taldabex.struct.AQueryHospitalBedsRequest;
import cn.taldabex.struct.AQueryHospitalBedsResponse;
import cn.taldabex.struct.AQueryPhraseRequest;
import cn.taldabex.struct.AQueryPhraseResponse;
import cn.taldabex.struct.ARelayControlRequest;
import cn.taldabex.struct.ARelayControlResponse;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetAmbulanceStateResponse;
import cn.taldabex.struct.ASetHospitalBedRequest;
import cn.taldabex.struct.ASetHospitalBedResponse;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASetVolunteerStateResponse;
import cn.taldabex.struct.AStopTaskRequest;
import cn.taldabex.struct.AStopTaskResponse;
import cn.taldabex.struct.AStretcherFlowRequest;
import cn.taldabex.struct.AStretcherFlowResponse;
import cn.taldabex.struct.ASubmitBillRequest;
import cn.taldabex.struct.ASubmitBillResponse;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;
import cn.taldabex.struct.AUpdateAcceptanceRequest;
import cn.taldabex.struct.AUpdateAcceptanceResponse;
import cn.taldabex.struct.AUpdateAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateAnKeMedicalHistoryResponse;
import cn.taldabex.struct.AUpdateBillRequest;
import cn.taldabex.struct.AUpdateBillResponse;
import cn.taldabex.struct.AUpdateCallRecordRequest;
import cn.taldabex.struct.AUpdateCallRecordResponse;
import cn.taldabex.struct.AUpdateEmergencyRequest;
import cn.taldabex.struct.AUpdateEmergencyResponse;
import cn.taldabex.struct.AUpdateHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateHaiDianMedicalHistoryResponse;
import cn.taldabex.struct.AUpdateMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateMedicalHistoryResponse;
import cn.taldabex.struct.AUpdatePatientRequest;
import cn.taldabex.struct.AUpdatePatientResponse;
import cn.taldabex.struct.AUpdateTaskInfoRequest;
import cn.taldabex.struct.AUpdateTaskInfoResponse;
import cn.taldabex.struct.AUpdateTaskPushLogRequest;
import cn.taldabex.struct.AUpdateTaskPushLogResponse;
import cn.taldabex.struct.AUpdateThoracodyniaRequest;
import cn.taldabex.struct.AUpdateThoracodyniaResponse;
import cn.taldabex.struct.AUpdateVeInfoRequest;
import cn.taldabex.struct.AUpdateVeInfoResponse;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoResponse;
import cn.taldabex.struct.AVeShiftChangeRequest;
import cn.taldabex.struct.AVeShiftChangeResponse;
import cn.taldabex.struct.AVehicleDutyRequest;
import cn.taldabex.struct.AVehicleDutyResponse;
import cn.taldabex.struct.AVehicleStatusRequest;
import cn.taldabex.struct.AVehicleStatusResponse;
import cn.taldabex.struct.AVoiceNotifyRequest;
import cn.taldabex.struct.AVoiceNotifyResponse;
import cn.taldabex.struct.AVoiceRecordNotifyRequest;
import cn.taldabex.struct.AVoiceRecordNotifyResponse;
import cn.taldabex.struct.AVolunteerDispatchRequest;
import cn.taldabex.struct.AVolunteerDispatchResponse;

import com.lemon.bus.LemonBus;
import com.lemon.proxy.as.constant.ErrorMsg;
import com.lemon.proxy.as.dto.AsMsgInfo;
import com.lemon.proxy.as.dto.CallInfo;
import com.lemon.proxy.as.dto.ServerInfo;
import com.lemon.proxy.as.listener.IAsProxyCallback;
import com.lemon.proxy.as.listener.ILoginCallback;
import com.lemon.proxy.as.listener.INotifyCallback;
import com.lemon.proxy.as.listener.IProcessCallback;
import com.lemon.proxy.as.listener.ISourceCallback;
import com.lemon.util.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Connection state lives in isConnect and isOnLogin, and getLoginMsg is the only place that sets
 * either one to true. The call method sends nothing unless both are true. Listeners are never
 * called from the native callback methods directly: they are called only from onChanged, after the
 * message has been posted to the bus and dispatched by its type.
 */
public class AsProxyUtil implements AsProxyCallback, Observer<AsMsgInfo> {

    private static final String TAG = "AsProxyUtil";
    /**
     * Bus channel key. The constructor registers this observer under it, every send helper posts
     * under it, and onDestroy removes the registration under the same key, so all three must stay
     * in step.
     */
    private static final String CALLBACK = "As_OnCallback";
    /**
     * Receives connect and login progress, login failures, notice and bye events. It may be null,
     * and every use of it is guarded by a null check, so events arriving with no listener are
     * simply dropped.
     */
    private ILoginCallback loginCallback = null;
    /**
     * The single listener for server pushes, which are type 256 messages. When it is null, pushes
     * still pass through the bus but reach no one.
     */
    private INotifyCallback notifyCallback = null;
    /**
     * Set true only after an AGetServerResponse with code 0. Login uses it to choose between
     * connecting first and logging in directly on the stored "as" server.
     */
    private boolean isConnect = false;
    /**
     * Set true only after an ALoginResponse with code 0. The call method needs it as well as
     * isConnect before it sends anything.
     */
    private boolean isOnLogin = false;
    /**
     * Makes notice handling run once. The first ANoticeRequest sets it, and later notices return
     * early until a successful login or a Login call with doNotice false clears it again.
     */
    private boolean isNoticed = false;
    /**
     * Decides whether ordinary pushes reach notifyCallback. setNotifyEnable sets it from the
     * logged-in user's presence work state, presence messages themselves pass regardless, and
     * onDestroy leaves it false.
     */
    public boolean isNotify = true;
    /**
     * The last login request. The second Login step reuses it after the server list arrives, and
     * setNotifyEnable compares its user name with presence messages.
     */
    private ALoginRequest mRequest = null;
    /**
     * Server entries stored by type string, filled from the server list response. It is null
     * before the first Login, after a notice and after onDestroy, and the public lookups return
     * null in those cases.
     */
    private ServerInfo mServerInfo;
    /**
     * Pending callbacks keyed by sequence number. The call method adds an entry, and onChanged
     * removes it when the matching process or source result arrives.
     */
    private CallInfo mCallInfo;
    /**
     * Milliseconds added to local time by currentTimeMillis. setServerLag sets it only when the
     * server clock runs more than one second ahead, and it otherwise keeps its previous value,
     * starting at 0.
     */
    private long mServerLag = 0;

    /**
     * Subscribes to the bus before AsProxy.Init, so any message posted from a native callback
     * already has an observer. The log is opened only when a path is given; a null path skips
     * OpenLog.
     */
    public AsProxyUtil(String logPath) {
        Log.i(TAG, "init");
        LemonBus.init().with(CALLBACK, this);
        AsProxy.Init(this);
        if (logPath != null) {
            AsProxy.OpenLog(logPath);
        }
        // The field starts null, so this check always passes in the constructor and a fresh
        // CallInfo is created for each instance.
        if (mCallInfo == null) {
            mCallInfo = new CallInfo();
        }
    }

    /**
     * Handles type 0 messages. An AGetServerResponse completes the connect step and starts the
     * login, and an ALoginResponse completes the login. An ANoticeRequest tears the session down
     * once, and an AByeRequest only clears the flags and reports the forced logout. On failure,
     * the numeric response code is turned into its string form and looked up with ErrorMsg.
     * onLoginFailure is then followed by onAsProxyStop with the same step name.
     */
    private void getLoginMsg(final String method, Serializable value, String extra) {
        if (value instanceof AGetServerResponse) {
            AGetServerResponse response = (AGetServerResponse) value;
            int code = response.m_nResponseCode;
            // Any non-zero code counts as a failed connect. isConnect stays false, so the next
            // Login call starts again from the connect step.
            if (code != 0) {
                isConnect = false;
                if (loginCallback != null) {
                    String codeStr = String.valueOf(code);
                    String msg = ErrorMsg.getMsg(codeStr);
                    loginCallback.onLoginFailure(AsProxyUtil.this, "Connect", codeStr, msg);
                    loginCallback.onAsProxyStop(AsProxyUtil.this, "Connect");
                }
                return;
            }
            isConnect = true;
            // Each entry is stored under its m_strType, so getHost, getPrefix and getServer can
            // find it by type later.
            for (AServerInfoItem item : response.m_listServers) {
                mServerInfo.putServer(item.m_strType, item);
            }
            // Login can only proceed with a server registered as "as". Without one the attempt
            // fails with code "-1" even though the connection itself succeeded.
            final AServerInfoItem server = mServerInfo.getServer("as");
            if (server == null) {
                if (loginCallback != null) {
                    loginCallback.onLoginFailure(AsProxyUtil.this, "Login", "-1", "连接服务失败");
                    loginCallback.onAsProxyStop(AsProxyUtil.this, "Login");
                }
                return;
            }
            // isConnect is now true, so this call takes the direct branch of Login. That branch
            // looks up the "as" server again and sends AsProxy.Login with the stored request.
            Login(false, server.m_strHost, server.m_nPort, mRequest);
        } else if (value instanceof ALoginResponse) {
            ALoginResponse response = (ALoginResponse) value;
            int code = response.m_nResponseCode;
            // A rejected login leaves isConnect true, so a retry through Login skips the connect
            // step and logs in directly.
            if (code != 0) {
                isOnLogin = false;
                if (loginCallback != null) {
                    String codeStr = String.valueOf(code);
                    String msg = ErrorMsg.getMsg(codeStr);
                    loginCallback.onLoginFailure(AsProxyUtil.this, "Login", codeStr, msg);
                    loginCallback.onAsProxyStop(AsProxyUtil.this, "Login");
                }
                return;
            }
            // Clearing isNoticed lets a later notice tear this session down again.
            isNoticed = false;
            isOnLogin = true;
            if (loginCallback != null) {
                loginCallback.onLoginSuccess(AsProxyUtil.this, method, response, extra);
                // onAsProxyStop is sent after success as well as after failure, closing the
                // "Login" step that Login opened with onAsProxyStart.
                loginCallback.onAsProxyStop(AsProxyUtil.this, "Login");
            }
        } else if (value instanceof ANoticeRequest) {
            // Duplicate notices are ignored until isNoticed is cleared by a successful login or by
            // Login with doNotice false.
            if (isNoticed) return;
            isNoticed = true;
            isConnect = false;
            isOnLogin = false;
            // Each caller still waiting on a call result is told the session ended, through
            // onAsProxyStop with "OnNotice".
            mCallInfo.callAll(new CallInfo.ICallAll() {
                @Override
                public void callback(@NonNull IAsProxyCallback callback) {
                    callback.onAsProxyStop(AsProxyUtil.this, "OnNotice");
                }
            });
            // Dropping the server list makes the public lookups return null. It also makes the
            // next connect-step Login build a new ServerInfo instead of clearing this one.
            if (mServerInfo != null) {
                mServerInfo.onDestroy();
                mServerInfo = null;
            }
            if (loginCallback != null) {
                loginCallback.onNotice(AsProxyUtil.this, "OnNotice", "连接超时或异常中断!");
            }
        } else if (value instanceof AByeRequest) {
            // Unlike a notice, bye does not touch isNoticed, the server list or the pending
            // callbacks. It only drops both connection flags and reports the forced logout.
            isConnect = false;
            isOnLogin = false;
            if (loginCallback != null) {
                loginCallback.onBye(AsProxyUtil.this, "Bye", "已被迫下线");
            }
        }
    }

    /**
     * Posts a type 0 message so getLoginMsg runs from the bus observer. OnGetServerResponse,
     * OnLoginResponse, OnNotice and OnBye use it.
     */
    private void sendLoginMsg(String method, Serializable value, String extra) {
        AsMsgInfo msgInfo = AsMsgInfo.initMsg(0);
        msgInfo.setMsg(method, value, extra);
        LemonBus.init().postValue(CALLBACK, msgInfo);
    }

    /**
     * Posts a type 256 push and passes the delay through to LemonBus. In this class only OnSystem
     * passes a non-zero delay.
     */
    private void sendNotifyMsg(String method, Serializable value, String extra, long delay) {
        AsMsgInfo msgInfo = AsMsgInfo.initMsg(256);
        msgInfo.setMsg(method, value, extra);
        LemonBus.init().postValue(CALLBACK, msgInfo,delay);
    }

    /**
     * The zero-delay form, used by every push handler except the delayed OnSystem case.
     */
    private void sendNotifyMsg(String method, Serializable value, String extra) {
        sendNotifyMsg(method, value, extra, 0);
    }

    /**
     * Posts a type 16 result keyed by seq. onChanged removes the callback stored under that seq
     * and calls it only if it is an IProcessCallback.
     */
    private void sendProcessMsg(int seq, String method, Serializable value, String extra) {
        AsMsgInfo msgInfo = AsMsgInfo.initMsg(16);
        msgInfo.setMsg(seq, method, value, extra);
        LemonBus.init().postValue(CALLBACK, msgInfo);
    }

    /**
     * Works like sendProcessMsg but posts type 1, which onChanged delivers only to an
     * ISourceCallback.
     */
    private void sendSourceMsg(int seq, String method, Serializable value, String extra) {
        AsMsgInfo msgInfo = AsMsgInfo.initMsg(1);
        msgInfo.setMsg(seq, method, value, extra);
        LemonBus.init().postValue(CALLBACK, msgInfo);
    }

    /**
     * Only presence updates about the logged-in user change isNotify. Pushes are turned off when
     * m_strWorkState is "off" and on for any other value. With no stored request, or an empty
     * stored user name, the flag is left as it is.
     */
    private void setNotifyEnable(APresenceRequest value) {
        if (value == null || mRequest == null) return;
        if (StringUtil.isEmpty(mRequest.m_strUserName)) return;
        if (StringUtil.isEquals(mRequest.m_strUserName, value.m_strUserName)) {
            isNotify = StringUtil.notEquals("off", value.m_strWorkState);
        }
    }

    /**
     * Stores how far the server clock runs ahead of the local one. If the parsed server time is
     * 10:00:05.000 and local time is 10:00:02.500, the lag is 2500 and is kept. A lag of 800, or a
     * negative lag, leaves the previous value unchanged, and a time that does not parse is
     * ignored.
     */
    private void setServerLag(String time) {
        Date date = StringUtil.toDate(time);
        if (date == null) return;
        long lag = date.getTime() - System.currentTimeMillis();
        if (lag > 1000) {
            mServerLag = lag;
        }
    }

    /**
     * Entry point for both login steps. When isConnect is false, it resets the server list and
     * calls AsProxy.Connect with ip, port and the request's user name and password. The server
     * list response then comes back into this method through getLoginMsg. When isConnect is true,
     * ip and port are not used, and the host and port come from the stored "as" server instead.
     */
    public void Login(boolean doNotice, String ip, int port, ALoginRequest request) {
        // Stored before branching, so getLoginMsg can repeat the call with the same request once
        // the server list arrives.
        this.mRequest = request;
        // Passing true leaves isNoticed as it is. If a notice was already handled, later notices
        // stay ignored until a login succeeds.
        if (!doNotice) {
            isNoticed = false;
        }
        if (isConnect) {
            // isConnect becomes true only after the server list has been stored, so mServerInfo is
            // in place on this branch.
            final AServerInfoItem server = mServerInfo.getServer("as");
            if (server == null) {
                if (loginCallback != null) {
                    loginCallback.onLoginFailure(AsProxyUtil.this, "Login", "-1", "连接服务失败");
                    loginCallback.onAsProxyStop(AsProxyUtil.this, "Login");
                }
                return;
            }
            if (loginCallback != null) {
                loginCallback.onAsProxyStart(AsProxyUtil.this, "Login");
            }
            // Login clears isOnLogin, so call rejects requests until the new login response
            // reports success.
            isOnLogin = false;
            Log.i(TAG, "Login");
            AsProxy.Login(server.m_strHost, server.m_nPort, request);
        } else {
            // The holder is reused across reconnects: it is cleared when it already exists and
            // created only when it is null.
            if (mServerInfo == null) {
                mServerInfo = new ServerInfo();
            } else {
                mServerInfo.clear();
            }
            if (loginCallback != null) {
                loginCallback.onAsProxyStart(AsProxyUtil.this, "Connect");
            }
            isOnLogin = false;
            isConnect = false;
            Log.i(TAG, "Connect");
            // The answer to Connect comes back through OnGetServerResponse as a login message
            // named "Connect".
            AsProxy.Connect(ip, port, request.m_strUserName, request.m_strPassword);
        }
    }

    /**
     * Nothing is posted for this message, so neither the notify listener nor any pending call sees
     * it. The same holds for every handler here with an empty body.
     */
    @Override
    public void OnAcceptDispatch(AAcceptDispatchRequest value, String method) {

    }

    @Override
    public void OnAcceptDispatchResponse(AAcceptDispatchResponse value, String method) {

    }

    @Override
    public void OnAcceptance(AAcceptanceRequest value, String method) {

    }

    @Override
    public void OnAcceptanceResponse(AAcceptanceResponse value, String method) {

    }

    /**
     * Pushes are posted under an "On"-prefixed name, and the native method string travels along as
     * the extra field.
     */
    @Override
    public void OnAddPatient(AAddPatientRequest value, String method) {
        sendNotifyMsg("OnAddPatient", value, method);
    }

    /**
     * Responses are matched to their caller by m_nSeq and are named without the "On" prefix.
     */
    @Override
    public void OnAddPatientResponse(AAddPatientResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "AddPatient", value, method);
    }

    @Override
    public void OnAdvice(AAdviceRequest value, String method) {

    }

    @Override
    public void OnAdviceResponse(AAdviceResponse value, String method) {

    }

    @Override
    public void OnAmbulanceReport(AAmbulanceReportRequest value, String method) {
        sendNotifyMsg("OnAmbulanceReport", value, method);
    }

    @Override
    public void OnAmbulanceReportResponse(AAmbulanceReportResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "AmbulanceReport", value, method);
    }

    @Override
    public void OnApply(AApplyRequest value, String method) {

    }

    @Override
    public void OnApplyResponse(AApplyResponse value, String method) {

    }

    @Override
    public void OnAttend(AAttendRequest value, String method) {

    }

    @Override
    public void OnAttendResponse(AAttendResponse value, String method) {

    }

    @Override
    public void OnAutomaticGrading(AAutomaticGradingRequest value, String method) {
        sendNotifyMsg("OnAutomaticGrading", value, method);
    }

    @Override
    public void OnAutomaticGradingResponse(AAutomaticGradingResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "AutomaticGrading", value, method);
    }

    /**
     * Bye goes through the login path to loginCallback, not to notifyCallback.
     */
    @Override
    public void OnBye(AByeRequest value, String method) {
        sendLoginMsg("OnBye", value, method);
    }

    @Override
    public void OnByeResponse(AByeResponse value, String method) {

    }

    @Override
    public void OnCOMEMR(ACOMEMRRequest value, String method) {
        sendNotifyMsg("OnCOMEMR", value, method);
    }

    /**
     * The action decides the route. Template version and app template fetches go to source
     * callbacks, and EMR updates and fetches go to process callbacks. Any other action posts
     * nothing, so the callback stored for that seq stays in CallInfo.
     */
    @Override
    public void OnCOMEMRResponse(ACOMEMRResponse value, String method) {
        if (value.m_strAction.equals("GetEMRTemplateVersion") || value.m_strAction.equals("GetAPPEMRTemplate")) {
            sendSourceMsg(value.m_nSeq, "COMEMR", value, method);
        } else if (value.m_strAction.equals("UpdateEMR") || value.m_strAction.equals("GetEMR")) {
            sendProcessMsg(value.m_nSeq, "COMEMR", value, method);
        }
    }

    @Override
    public void OnCall(ACallRequest value, String method) {

    }

    @Override
    public void OnCallResponse(ACallResponse value, String method) {

    }

    @Override
    public void OnCancelAcceptance(ACancelAcceptanceRequest value, String method) {

    }

    @Override
    public void OnCancelAcceptanceResponse(ACancelAcceptanceResponse value, String method) {

    }

    @Override
    public void OnCreateAcceptance(ACreateAcceptanceRequest value, String method) {
        sendNotifyMsg("OnCreateAcceptance", value, method);
    }

    @Override
    public void OnCreateAcceptanceResponse(ACreateAcceptanceResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "CreateAcceptance", value, method);
    }

    @Override
    public void OnCreateEmergency(ACreateEmergencyRequest value, String method) {

    }

    @Override
    public void OnCreateEmergencyResponse(ACreateEmergencyResponse value, String method) {

    }

    @Override
    public void OnCriticalForcast(ACriticalForcastRequest value, String method) {

    }

    @Override
    public void OnCriticalForcastResponse(ACriticalForcastResponse value, String method) {

    }

    @Override
    public void OnDeletePatient(ADeletePatientRequest value, String method) {
        sendNotifyMsg("OnDeletePatient", value, method);
    }

    @Override
    public void OnDeletePatientResponse(ADeletePatientResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "DeletePatient", value, method);
    }

    @Override
    public void OnDeviceInfo(ADeviceInfoRequest value, String method) {

    }

    @Override
    public void OnDeviceInfoResponse(ADeviceInfoResponse value, String method) {

    }

    @Override
    public void OnDispatch(ADispatchRequest value, String method) {
        sendNotifyMsg("OnDispatch", value, method);
    }

    @Override
    public void OnDispatchResponse(ADispatchResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "Dispatch", value, method);
    }

    @Override
    public void OnEmergency(AEmergencyRequest value, String method) {

    }

    @Override
    public void OnEmergencyResponse(AEmergencyResponse value, String method) {

    }

    @Override
    public void OnEquipmentManage(AEquipmentManageRequest value, String method) {

    }

    @Override
    public void OnEquipmentManageResponse(AEquipmentManageResponse value, String method) {

    }

    @Override
    public void OnFPS(AFPSRequest value, String method) {

    }

    /**
     * A null response is dropped. Only the GetMainComplainList action goes to source callbacks;
     * every other action is delivered as a process result.
     */
    @Override
    public void OnFPSResponse(AFPSResponse value, String method) {
        if (value == null) return;
        if (value.m_strAction.equals("GetMainComplainList")) {
            sendSourceMsg(value.m_nSeq, "FPS", value, method);
        } else {
            sendProcessMsg(value.m_nSeq, "FPS", value, method);
        }
    }

    @Override
    public void OnFirstAidStrategy(AFirstAidStrategyRequest value, String method) {

    }

    @Override
    public void OnFirstAidStrategyResponse(AFirstAidStrategyResponse value, String method) {

    }

    @Override
    public void OnGPS(AGPSRequest value, String method) {
        sendNotifyMsg("OnGPS", value, method);
    }

    @Override
    public void OnGPSResponse(AGPSResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GPS", value, method);
    }

    @Override
    public void OnGetAnKeMedicalHistory(AGetAnKeMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetAnKeMedicalHistory", value, method);
    }

    @Override
    public void OnGetAnKeMedicalHistoryResponse(AGetAnKeMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetAnKeMedicalHistory", value, method);
    }

    @Override
    public void OnGetCharge(AGetChargeRequest value, String method) {

    }

    @Override
    public void OnGetChargeResponse(AGetChargeResponse value, String method) {

    }

    @Override
    public void OnGetConstantTable(AGetConstantTableRequest value, String method) {
        // The notify name is "GetConstantTable", with no "On" prefix, which is the same string its
        // response uses. Push listeners must match this exact name.
        sendNotifyMsg("GetConstantTable", value, method);
    }

    /**
     * Both FromAS variants have empty bodies. Only OnGetConstantTable and its response reach the
     * bus.
     */
    @Override
    public void OnGetConstantTableFromAS(AGetConstantTableRequest value, String method) {

    }

    @Override
    public void OnGetConstantTableFromASResponse(AGetConstantTableResponse value, String method) {

    }

    @Override
    public void OnGetConstantTableResponse(AGetConstantTableResponse value, String method) {
        // Constant tables are delivered as source results, so the caller must pass an
        // ISourceCallback to call.
        sendSourceMsg(value.m_nSeq, "GetConstantTable", value, method);
    }

    @Override
    public void OnGetDBItem(AGetDBItemRequest value, String method) {
        sendNotifyMsg("OnGetDBItem", value, method);
    }

    @Override
    public void OnGetDBItemResponse(AGetDBItemResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetDBItem", value, method);
    }

    /**
     * Bed queries use the AQueryHospitalBeds types but appear on the bus as OnGetDepartmentBeds
     * and GetDepartmentBeds.
     */
    @Override
    public void OnGetDepartmentBeds(AQueryHospitalBedsRequest value, String method) {
        sendNotifyMsg("OnGetDepartmentBeds", value, method);
    }

    @Override
    public void OnGetDepartmentBedsResponse(AQueryHospitalBedsResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetDepartmentBeds", value, method);
    }

    @Override
    public void OnGetDutyInfo(AGetDutyInfoRequest value, String method) {

    }

    @Override
    public void OnGetDutyInfoResponse(AGetDutyInfoResponse value, String method) {

    }

    @Override
    public void OnGetDutyRoster(AGetDutyRosterRequest value, String method) {

    }

    @Override
    public void OnGetDutyRosterResponse(AGetDutyRosterResponse value, String method) {

    }

    @Override
    public void OnGetEHR(AGetEHRRequest value, String method) {
        sendNotifyMsg("OnGetEHR", value, method);
    }

    @Override
    public void OnGetEHRResponse(AGetEHRResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetEHR", value, method);
    }

    @Override
    public void OnGetEMRTemplate(AGetEMRTemplateRequest value, String method) {
        // Like the constant table push, both EMR template pushes are posted without the "On"
        // prefix.
        sendNotifyMsg("GetEMRTemplate", value, method);
    }

    @Override
    public void OnGetEMRTemplateList(AGetEMRTemplateListRequest value, String method) {
        sendNotifyMsg("GetEMRTemplateList", value, method);
    }

    @Override
    public void OnGetEMRTemplateListResponse(AGetEMRTemplateListResponse value, String method) {
        // Both EMR template responses go to source callbacks, unlike the medical history
        // responses, which are process results.
        sendSourceMsg(value.m_nSeq, "GetEMRTemplateList", value, method);
    }

    @Override
    public void OnGetEMRTemplateResponse(AGetEMRTemplateResponse value, String method) {
        sendSourceMsg(value.m_nSeq, "GetEMRTemplate", value, method);
    }

    @Override
    public void OnGetEmergencyInfo(AGetEmergencyInfoRequest value, String method) {
        sendNotifyMsg("OnGetEmergencyInfo", value, method);
    }

    @Override
    public void OnGetEmergencyInfoResponse(AGetEmergencyInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetEmergencyInfo", value, method);
    }

    @Override
    public void OnGetEmergencyResponse(AGetEmergencyResponse value, String method) {

    }

    @Override
    public void OnGetEmployeeInfo(AGetEmployeeInfoRequest value, String method) {
        sendNotifyMsg("OnGetEmployeeInfo", value, method);
    }

    @Override
    public void OnGetEmployeeInfoResponse(AGetEmployeeInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetEmployeeInfo", value, method);
    }

    @Override
    public void OnGetFeeItems(AGetFeeItemsRequest value, String method) {

    }

    @Override
    public void OnGetFeeItemsResponse(AGetFeeItemsResponse value, String method) {

    }

    @Override
    public void OnGetHaiDianMedicalHistory(AGetHaiDianMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetHaiDianMedicalHistory", value, method);
    }

    @Override
    public void OnGetHaiDianMedicalHistoryResponse(AGetHaiDianMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetHaiDianMedicalHistory", value, method);
    }

    @Override
    public void OnGetMedicalHistory(AGetMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetMedicalHistory", value, method);
    }

    /**
     * The plain, EMR and CommonEMR medical history messages share request and response types. They
     * are told apart only by the name posted with them.
     */
    @Override
    public void OnGetMedicalHistoryCommonEMR(AGetMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetMedicalHistoryCommonEMR", value, method);
    }

    @Override
    public void OnGetMedicalHistoryCommonEMRResponse(AGetMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetMedicalHistoryCommonEMR", value, method);
    }

    @Override
    public void OnGetMedicalHistoryEMR(AGetMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetMedicalHistoryEMR", value, method);
    }

    @Override
    public void OnGetMedicalHistoryEMRResponse(AGetMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetMedicalHistoryEMR", value, method);
    }

    @Override
    public void OnGetMedicalHistoryResponse(AGetMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetMedicalHistory", value, method);
    }

    @Override
    public void OnGetPastMedicalHistory(AGetPastMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnGetPastMedicalHistory", value, method);
    }

    @Override
    public void OnGetPastMedicalHistoryResponse(AGetPastMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetPastMedicalHistory", value, method);
    }

    @Override
    public void OnGetServerResponse(AGetServerResponse value, String method) {
        // The connect step's answer, routed as a login message named "Connect" so getLoginMsg can
        // store the server list.
        sendLoginMsg("Connect", value, method);
    }

    @Override
    public void OnGetSubstationVehicles(AGetSubstationVehiclesRequest value, String method) {
        sendNotifyMsg("OnGetSubstationVehicles", value, method);
    }

    @Override
    public void OnGetSubstationVehiclesResponse(AGetSubstationVehiclesResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetSubstationVehicles", value, method);
    }

    @Override
    public void OnGetSystemData(AGetSystemDataRequest value, String method) {
        sendNotifyMsg("OnGetSystemData", value, method);
    }

    @Override
    public void OnGetSystemDataResponse(AGetSystemDataResponse value, String method) {
        // A null response is dropped. ArticleKindQuery and GetTriageKnowledgeBase go to source
        // callbacks, and every other action goes to process callbacks.
        if (value == null) return;
        if ("ArticleKindQuery".equals(value.m_strAction) || "GetTriageKnowledgeBase".equals(value.m_strAction)) {
            sendSourceMsg(value.m_nSeq, "GetSystemData", value, method);
        } else {
            sendProcessMsg(value.m_nSeq, "GetSystemData", value, method);
        }
    }

    @Override
    public void OnGetTariff(AGetTariffRequest value, String method) {
        sendNotifyMsg("OnGetTariff", value, method);
    }

    @Override
    public void OnGetTariffResponse(AGetTariffResponse value, String method) {
        // Tariff data is a source result, so it reaches only an ISourceCallback.
        sendSourceMsg(value.m_nSeq, "GetTariff", value, method);
    }

    @Override
    public void OnGetTaskInfo(AGetTaskInfoRequest value, String method) {
        sendNotifyMsg("OnGetTaskInfo", value, method);
    }

    @Override
    public void OnGetTaskInfoResponse(AGetTaskInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetTaskInfo", value, method);
    }

    @Override
    public void OnGetTaskList(AGetTaskListRequest value, String method) {
        sendNotifyMsg("OnGetTaskList", value, method);
    }

    @Override
    public void OnGetTaskListResponse(AGetTaskListResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetTaskList", value, method);
    }

    @Override
    public void OnGetThoracodynia(AGetThoracodyniaRequest value, String method) {
        sendNotifyMsg("OnGetThoracodynia", value, method);
    }

    @Override
    public void OnGetThoracodyniaResponse(AGetThoracodyniaResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetThoracodynia", value, method);
    }

    @Override
    public void OnGetVehicleShift(AGetVehicleShiftRequest value, String method) {

    }

    @Override
    public void OnGetVehicleShiftResponse(AGetVehicleShiftResponse value, String method) {

    }

    /**
     * Uses the AJKDA_GERENJKDABaseInfo types but is posted under the OnGetWZJKDA and GetWZJKDA
     * names.
     */
    @Override
    public void OnGetWZJKDA(AJKDA_GERENJKDABaseInfoRequest value, String method) {
        sendNotifyMsg("OnGetWZJKDA", value, method);
    }

    @Override
    public void OnGetWZJKDAResponse(AJKDA_GERENJKDABaseInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GetWZJKDA", value, method);
    }

    @Override
    public void OnGreenChannel(AGreenChannelRequest value, String method) {
        sendNotifyMsg("OnGreenChannel", value, method);
    }

    @Override
    public void OnGreenChannelResponse(AGreenChannelResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "GreenChannel", value, method);
    }

    @Override
    public void OnLock(ALockRequest value, String method) {

    }

    @Override
    public void OnLockResponse(ALockResponse value, String method) {

    }

    @Override
    public void OnLoginResponse(ALoginResponse value, String method) {
        // The lag is taken from the server's local time before the message is queued.
        // currentTimeMillis is therefore adjusted even if this login is later rejected.
        setServerLag(value.m_strLocalTime);
        sendLoginMsg("Login", value, method);
    }

    @Override
    public void OnMakeCall(AMakeCallRequest value, String method) {

    }

    @Override
    public void OnMakeCallResponse(AMakeCallResponse value, String method) {

    }

    @Override
    public void OnManualUnlock(AManualUnlockRequest value, String method) {

    }

    @Override
    public void OnManualUnlockResponse(AManualUnlockResponse value, String method) {

    }

    @Override
    public void OnMessage(AMessageRequest value, String method) {
        sendNotifyMsg("OnMessage", value, method);
    }

    @Override
    public void OnMessageResponse(AMessageResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "Message", value, method);
    }

    @Override
    public void OnModifyVehicleBranch(AModifyVehicleBranchRequest value, String method) {

    }

    @Override
    public void OnModifyVehicleBranchResponse(AModifyVehicleBranchResponse value, String method) {

    }

    @Override
    public void OnNanNingLianDong(ANanNingLianDongRequest value, String method) {

    }

    @Override
    public void OnNanNingLianDongResponse(ANanNingLianDongResponse value, String method) {

    }

    @Override
    public void OnNetManage(ANetManageRequest value, String method) {

    }

    @Override
    public void OnNetManageResponse(ANetManageResponse value, String method) {

    }

    @Override
    public void OnNotice(ANoticeRequest value, String method) {
        // The notice goes through getLoginMsg, which clears the session only on the first notice.
        sendLoginMsg("OnNotice", value, method);
    }

    @Override
    public void OnNoticeResponse(ANoticeResponse value, String method) {

    }

    @Override
    public void OnNotifyConfState(ANotifyConfStateRequest value, String method) {
        sendNotifyMsg("OnNotifyConfState", value, method);
    }

    @Override
    public void OnNotifyConfStateResponse(ANotifyConfStateResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "NotifyConfState", value, method);
    }

    @Override
    public void OnOperatorState(AOperatorStateRequest value, String method) {

    }

    @Override
    public void OnOperatorStateResponse(AOperatorStateResponse value, String method) {

    }

    @Override
    public void OnOverTime(AOverTimeRequest value, String method) {

    }

    @Override
    public void OnOverTimeResponse(AOverTimeResponse value, String method) {

    }

    @Override
    public void OnPictureNotify(APictureNotifyRequest value, String method) {
        sendNotifyMsg("OnPictureNotify", value, method);
    }

    @Override
    public void OnPictureNotifyResponse(APictureNotifyResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "PictureNotify", value, method);
    }

    @Override
    public void OnPresence(APresenceRequest value, String method) {
        // Presence is posted like any other push. onChanged also uses it to update isNotify before
        // deciding delivery.
        sendNotifyMsg("OnPresence", value, method);
    }

    @Override
    public void OnPublishBloodBreath(APublishBloodBreathRequest value, String method) {
        sendNotifyMsg("OnPublishBloodBreath", value, method);
    }

    @Override
    public void OnPublishBloodBreathResponse(APublishBloodBreathResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "PublishBloodBreath", value, method);
    }

    @Override
    public void OnQueryBill(AQueryBillRequest value, String method) {

    }

    @Override
    public void OnQueryBillResponse(AQueryBillResponse value, String method) {

    }

    @Override
    public void OnQueryFeeContentItems(AQueryFeeContentItemsRequest value, String method) {
        sendNotifyMsg("OnQueryFeeContentItems", value, method);
    }

    @Override
    public void OnQueryFeeContentItemsResponse(AQueryFeeContentItemsResponse value, String method) {
        // Fee content items are delivered as source results.
        sendSourceMsg(value.m_nSeq, "QueryFeeContentItems", value, method);
    }

    @Override
    public void OnQueryPhrase(AQueryPhraseRequest value, String method) {

    }

    @Override
    public void OnQueryPhraseResponse(AQueryPhraseResponse value, String method) {

    }

    @Override
    public void OnRelayControl(ARelayControlRequest value, String method) {
        sendNotifyMsg("OnRelayControl", value, method);
    }

    @Override
    public void OnRelayControlResponse(ARelayControlResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "RelayControl", value, method);
    }

    @Override
    public void OnSetAmbulanceState(ASetAmbulanceStateRequest value, String method) {
        sendNotifyMsg("OnSetAmbulanceState", value, method);
    }

    @Override
    public void OnSetAmbulanceStateResponse(ASetAmbulanceStateResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "SetAmbulanceState", value, method);
    }

    @Override
    public void OnSetHospitalBed(ASetHospitalBedRequest value, String method) {
        sendNotifyMsg("OnSetHospitalBed", value, method);
    }

    @Override
    public void OnSetHospitalBedResponse(ASetHospitalBedResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "SetHospitalBed", value, method);
    }

    @Override
    public void OnSetVolunteerState(ASetVolunteerStateRequest value, String method) {
        sendNotifyMsg("OnSetVolunteerState", value, method);
    }

    @Override
    public void OnSetVolunteerStateResponse(ASetVolunteerStateResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "SetVolunteerState", value, method);
    }

    @Override
    public void OnStopTask(AStopTaskRequest value, String method) {

    }

    @Override
    public void OnStopTaskResponse(AStopTaskResponse value, String method) {

    }

    @Override
    public void OnStretcherFlow(AStretcherFlowRequest value, String method) {

    }

    @Override
    public void OnStretcherFlowResponse(AStretcherFlowResponse value, String method) {

    }

    @Override
    public void OnSubmitBill(ASubmitBillRequest value, String method) {
        sendNotifyMsg("OnSubmitBill", value, method);
    }

    @Override
    public void OnSubmitBillResponse(ASubmitBillResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "SubmitBill", value, method);
    }

    @Override
    public void OnSystem(ASystemRequest value, String method) {
        // A "task_vehicle_changed" system command is posted with a delay of 1000 passed to the
        // bus. All other system messages, including a null value, go out without delay.
        if (value != null && StringUtil.isEquals("task_vehicle_changed", value.m_strCommand)) {
            sendNotifyMsg("OnSystem", value, method, 1000);
        } else {
            sendNotifyMsg("OnSystem", value, method);
        }
    }

    @Override
    public void OnSystemResponse(ASystemResponse value, String method) {
        // The system response is a process result matched by m_nSeq, while the push side posts
        // under "OnSystem".
        sendProcessMsg(value.m_nSeq, "System", value, method);
    }

    @Override
    public void OnUpdateAcceptance(AUpdateAcceptanceRequest value, String method) {
        sendNotifyMsg("OnUpdateAcceptance", value, method);
    }

    @Override
    public void OnUpdateAcceptanceResponse(AUpdateAcceptanceResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateAcceptance", value, method);
    }

    @Override
    public void OnUpdateAnKeMedicalHistory(AUpdateAnKeMedicalHistoryRequest value, String method) {

    }

    @Override
    public void OnUpdateAnKeMedicalHistoryResponse(AUpdateAnKeMedicalHistoryResponse value, String method) {

    }

    @Override
    public void OnUpdateBill(AUpdateBillRequest value, String method) {
        sendNotifyMsg("OnUpdateBill", value, method);
    }

    @Override
    public void OnUpdateBillResponse(AUpdateBillResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateBill", value, method);
    }

    @Override
    public void OnUpdateCallRecord(AUpdateCallRecordRequest value, String method) {

    }

    @Override
    public void OnUpdateCallRecordResponse(AUpdateCallRecordResponse value, String method) {

    }

    @Override
    public void OnUpdateEmergency(AUpdateEmergencyRequest value, String method) {
        sendNotifyMsg("OnUpdateEmergency", value, method);
    }

    @Override
    public void OnUpdateEmergencyResponse(AUpdateEmergencyResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateEmergency", value, method);
    }

    @Override
    public void OnUpdateHaiDianMedicalHistory(AUpdateHaiDianMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnUpdateHaiDianMedicalHistory", value, method);
    }

    @Override
    public void OnUpdateHaiDianMedicalHistoryResponse(AUpdateHaiDianMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateHaiDianMedicalHistory", value, method);
    }

    @Override
    public void OnUpdateMedicalHistory(AUpdateMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnUpdateMedicalHistory", value, method);
    }

    /**
     * The update variants mirror the get variants: one request type, with the posted name choosing
     * between plain, EMR and CommonEMR.
     */
    @Override
    public void OnUpdateMedicalHistoryCommonEMR(AUpdateMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnUpdateMedicalHistoryCommonEMR", value, method);
    }

    @Override
    public void OnUpdateMedicalHistoryCommonEMRResponse(AUpdateMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateMedicalHistoryCommonEMR", value, method);
    }

    @Override
    public void OnUpdateMedicalHistoryEMR(AUpdateMedicalHistoryRequest value, String method) {
        sendNotifyMsg("OnUpdateMedicalHistoryEMR", value, method);
    }

    @Override
    public void OnUpdateMedicalHistoryEMRResponse(AUpdateMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateMedicalHistoryEMR", value, method);
    }

    @Override
    public void OnUpdateMedicalHistoryResponse(AUpdateMedicalHistoryResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateMedicalHistory", value, method);
    }

    @Override
    public void OnUpdatePatient(AUpdatePatientRequest value, String method) {
        sendNotifyMsg("OnUpdatePatient", value, method);
    }

    @Override
    public void OnUpdatePatientResponse(AUpdatePatientResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdatePatient", value, method);
    }

    @Override
    public void OnUpdateTaskInfo(AUpdateTaskInfoRequest value, String method) {
        sendNotifyMsg("OnUpdateTaskInfo", value, method);
    }

    @Override
    public void OnUpdateTaskInfoResponse(AUpdateTaskInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateTaskInfo", value, method);
    }

    @Override
    public void OnUpdateTaskPushLog(AUpdateTaskPushLogRequest value, String method) {

    }

    @Override
    public void OnUpdateTaskPushLogResponse(AUpdateTaskPushLogResponse value, String method) {

    }

    @Override
    public void OnUpdateThoracodynia(AUpdateThoracodyniaRequest value, String method) {
        sendNotifyMsg("OnUpdateThoracodynia", value, method);
    }

    @Override
    public void OnUpdateThoracodyniaResponse(AUpdateThoracodyniaResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateThoracodynia", value, method);
    }

    @Override
    public void OnUpdateVeInfo(AUpdateVeInfoRequest value, String method) {
        sendNotifyMsg("OnUpdateVeInfo", value, method);
    }

    @Override
    public void OnUpdateVeInfoResponse(AUpdateVeInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateVeInfo", value, method);
    }

    @Override
    public void OnUpdateVehicleDutyInfo(AUpdateVehicleDutyInfoRequest value, String method) {
        sendNotifyMsg("OnUpdateVehicleDutyInfo", value, method);
    }

    @Override
    public void OnUpdateVehicleDutyInfoResponse(AUpdateVehicleDutyInfoResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "UpdateVehicleDutyInfo", value, method);
    }

    @Override
    public void OnVeShiftChange(AVeShiftChangeRequest value, String method) {
        sendNotifyMsg("OnVeShiftChange", value, method);
    }

    @Override
    public void OnVeShiftChangeResponse(AVeShiftChangeResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "VeShiftChange", value, method);
    }

    @Override
    public void OnVehicleDuty(AVehicleDutyRequest value, String method) {

    }

    @Override
    public void OnVehicleDutyResponse(AVehicleDutyResponse value, String method) {

    }

    @Override
    public void OnVehicleStatus(AVehicleStatusRequest value, String method) {

    }

    @Override
    public void OnVehicleStatusResponse(AVehicleStatusResponse value, String method) {

    }

    @Override
    public void OnVoiceNotify(AVoiceNotifyRequest value, String method) {
        sendNotifyMsg("OnVoiceNotify", value, method);
    }

    @Override
    public void OnVoiceNotifyResponse(AVoiceNotifyResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "VoiceNotify", value, method);
    }

    @Override
    public void OnVoiceRecordNotify(AVoiceRecordNotifyRequest value, String method) {

    }

    @Override
    public void OnVoiceRecordNotifyResponse(AVoiceRecordNotifyResponse value, String method) {

    }

    @Override
    public void OnVolunteerDispatch(AVolunteerDispatchRequest value, String method) {
        sendNotifyMsg("OnVolunteerDispatch", value, method);
    }

    @Override
    public void OnVolunteerDispatchResponse(AVolunteerDispatchResponse value, String method) {
        sendProcessMsg(value.m_nSeq, "VolunteerDispatch", value, method);
    }

    /**
     * Sends a request through a public AsProxy method chosen by name and exact parameter types,
     * with objs as the arguments. If the session is not connected, not logged in, or callback is
     * null, nothing is sent. In the first two cases the callback gets onAsProxyStop with
     * "OnNotice". The result comes back only if the response handler posts a message with the same
     * seq.
     */
    public void call(String method, int seq, IAsProxyCallback callback, Class<?>[] classes, Object... objs) {
        Log.i(TAG, "call : method = [" + method + "]");
        if (!isConnect || !isOnLogin || callback == null) {
            if (callback != null) {
                callback.onAsProxyStop(this, "OnNotice");
            }
            return;
        }
        if (mCallInfo != null) {
            // The callback is stored before invoking, so a response carrying this seq can find it
            // whenever it is dispatched.
            mCallInfo.putCall(seq, callback);
        }
        if (callback != null) {
            callback.onAsProxyStart(this, method);
        }
        try {
            // getMethod finds public methods only, and classes must match the declared parameter
            // types exactly. The receiver argument to invoke is ignored for a static method.
            Method call = AsProxy.class.getMethod(method, classes);
            call.invoke(AsProxy.class, objs);
        } catch (Throwable e) {
            if (callback != null) {
                mCallInfo.remove(seq);
                callback.onAsProxyStop(this, "OnError");
            }
        }
    }

    /**
     * Local time corrected by the stored lag. With mServerLag at 2500 and local time T, it returns
     * T + 2500; with no lag recorded it equals System.currentTimeMillis().
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis() + mServerLag;
    }

    public String getHost(String type) {
        // Returns null while no server list is held, which is before the first connect, after a
        // notice and after onDestroy.
        if (mServerInfo == null) return null;
        return mServerInfo.getHost(type);
    }

    public String getPrefix(String type) {
        if (mServerInfo == null) return null;
        return mServerInfo.getPrefix(type);
    }

    public AServerInfoItem getServer(String type) {
        if (mServerInfo == null) return null;
        return mServerInfo.getServer(type);
    }

    /**
     * Clears the flags and both listeners before disconnecting, so login and notify events during
     * teardown reach no one. It then drops the server and call state and unregisters from the bus.
     * isNotify ends false, although a new instance starts with it true.
     */
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        isConnect = false;
        isOnLogin = false;
        isNoticed = false;
        isNotify = false;
        loginCallback = null;
        notifyCallback = null;
        AsProxy.Disconnect();
        if (mServerInfo != null) {
            mServerInfo.onDestroy();
            mServerInfo = null;
        }
        if (mCallInfo != null) {
            mCallInfo.onDestroy();
            mCallInfo = null;
        }
        LemonBus.init().clear(CALLBACK, this);
    }

    /**
     * Replaces any previous listener. Passing null stops login events from being reported.
     */
    public void setLoginCallback(ILoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Replaces any previous push listener. Passing null drops all pushes.
     */
    public void setNotifyCallback(INotifyCallback notifyCallback) {
        this.notifyCallback = notifyCallback;
    }

    /**
     * Runs for each message posted on the channel and dispatches on its type code.
     */
    @Override
    public void onChanged(@Nullable AsMsgInfo msg) {
        if (msg == null) return;
        Log.i(TAG, "onChanged : msg = [" + msg.name + "]");
        // message types: 0 login, 256 notify, 16 process, 1 source
        switch (msg.type) {
            case 0: {
                getLoginMsg(msg.name, msg.value, msg.extra);
                break;
            }
            case 256: {
                // Presence updates isNotify first and is always delivered, even when it turns
                // pushes off. Other pushes are delivered only while isNotify is true.
                if (msg.value instanceof APresenceRequest) setNotifyEnable((APresenceRequest) msg.value);
                if (isNotify || msg.value instanceof APresenceRequest) {
                    if (notifyCallback != null) {
                        notifyCallback.onNotify(this, msg.name, msg.value, msg.extra);
                        notifyCallback.onAsProxyStop(this, msg.name);
                    }
                }
                break;
            }
            case 16: {
                // The entry is removed even when the callback is not an IProcessCallback. In that
                // case it receives neither a result nor a stop call.
                IAsProxyCallback callback = mCallInfo.remove(msg.seq);
                // No entry means the seq was never stored, was already answered, or was removed
                // after a failed invoke, so the message is dropped.
                if (callback == null) return;
                if (callback instanceof IProcessCallback) {
                    ((IProcessCallback) callback).onProcess(AsProxyUtil.this, msg.name, msg.value, msg.extra);
                    callback.onAsProxyStop(this, msg.name);
                }
                break;
            }
            case 1: {
                // Source results follow the same pattern but require an ISourceCallback. Any other
                // callback type is removed without being called.
                IAsProxyCallback callback = mCallInfo.remove(msg.seq);
                if (callback == null) return;
                if (callback instanceof ISourceCallback) {
                    ((ISourceCallback) callback).onSource(AsProxyUtil.this, msg.name, msg.value, msg.extra);
                    callback.onAsProxyStop(this, msg.name);
                }
                break;
            }
        }
    }

}
