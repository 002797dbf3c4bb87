/*
 * Wraps the native SipProxy stack for conference calls and forwards its callbacks to three
 * optional listeners. init attaches this object to the LemonBus channel named NOTIFY, gives itself
 * to SipProxy as the callback, and then starts and registers the stack. Native notifications are
 * not handled where they arrive: OnNotifyCallback posts them to that channel, and onChanged
 * receives them and dispatches on the SIP method. Media and medical packets skip the bus and go
 * straight to their listeners. The isRegister flag persists across notifications, and onDestroy
 * undoes what init set up.
 */
package com.lemon.proxy.sip;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import cn.taldabex.common.AMediaStruct;
import cn.taldabex.common.ANotifyStruct;
import cn.taldabex.jni.SipProxy;
import cn.taldabex.jni.SipProxyCallback;

import com.alibaba.fastjson.JSON;
import com.lemon.bus.LemonBus;
import com.lemon.proxy.sip.dto.SipLoginRequest;
import com.lemon.proxy.sip.listener.IMediaCallback;
import com.lemon.proxy.sip.listener.IMonitorCallback;
import com.lemon.proxy.sip.listener.INoticeCallback;
import com.lemon.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * sip实现
 */
public class SipProxyUtil implements SipProxyCallback,Observer<ANotifyStruct> {

    private static final String TAG = "SipProxyUtil";
    /**
     * Bus key shared by init (subscribe), OnNotifyCallback (post) and onDestroy (clear); all three
     * must use the same value for notifications to reach onChanged.
     */
    private static final String NOTIFY = "Sip_OnNotifyCallback";
    /**
     * Set by the first 200 REGISTER response and cleared by any other REGISTER response code, so
     * later 200s are treated as heartbeats.
     */
    private boolean isRegister = false;
    private INoticeCallback noticeCallback = null;//会场信息回调
    private IMediaCallback mediaCallback = null;//媒体信息回调
    private IMonitorCallback monitorCallback = null;//监护仪数据回调
    /**
     * Instance logger that happens to be named Log, so every Log.i call in this class goes through
     * LogUtil.
     */
    private LogUtil Log;

    /**
     * Only creates the logger; the SIP stack is not started until init is called.
     */
    public SipProxyUtil(Context context) {
        Log = new LogUtil(context);
    }

    public void setMediaCallback(IMediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setMonitorCallback(IMonitorCallback monitorCallback) {
        this.monitorCallback = monitorCallback;
    }

    public void setNoticeCallback(INoticeCallback noticeCallback) {
        this.noticeCallback = noticeCallback;
    }

    /**
     * 开关媒体
     *
     * @param conf     会议号--aor不清楚有何作用
     * @param aor      aor
     * @param callid   sendonly:路由  genericdata：codec:0-编码，1-解码
     * @param label    数据采集卡的id，enum数据标签。
     * @param userData 关联任意数据
     * @see 0   	audio
     *          1   	showlink
     *          2   	data
     *          3   	medical
     *          4   	ecg
     *          5   	mainaudio
     * @param stackData tag， intercom标识 隐藏视频后-1，否则0
     */
    public void closeMedia(String conf, String aor, String callid, String label, int userData, int stackData) {
        // Logs every argument and then forwards them to the native call unchanged.
        Log.i(TAG, "closeMedia : conf = [" + conf + "], aor = [" + aor + "]," +
                " callid = [" + callid + "], label = [" + label + "], userData = [" + userData + "], stackData = [" + stackData + "]");
        SipProxy.MobileSIPConferenceCloseMedia(conf, aor, callid, label, userData, stackData);
    }

    /**
     * 开启媒体
     *
     * @param aor       aor
     * @param callid    callid sendonly:路由  genericdata：codec:0-编码，1-解码
     * @param label     数据采集卡的id，enum数据标签。
     * @param ssrc      ssrc
     * @param fmt       图像格式 1080p_60
     * @param userData  1:encode 0ecode
     * @param stackData -1,hide video,0 normal
     * @return wait 101 or 200
     */
    public int openMedia(String conf, String aor, String callid, String label, int ssrc, String fmt, int userData, int stackData) {
        Log.i(TAG, "openMedia : conf = [" + conf + "], aor = [" + aor + "], callid = [" + callid + "], label = [" + label + "], ssrc = [" + ssrc + "], fmt = [" + fmt + "], userData = [" + userData + "], stackData = [" + stackData + "]");
        // Returns the native result as is, with no checking here.
        return SipProxy.MobileSIPConferenceOpenMedia(conf, aor, callid, label, ssrc, fmt, userData, stackData);
    }

    /**
     * @param id       0-8 channelid userData
     * @param aor      conf uri
     * @param videoDir SipFlag.SENDONLY SipFlag.RECVONLY SipFlag.DISABLED
     * @return false if no media direction is given
     */
    public boolean join(int id, String aor, String videoDir, String audioDir, String dataDir, int sessionId, int userData, int stackData, int sourceId) {
        Log.i(TAG, "join : id = [" + id + "], aor = [" + aor + "], videoFlag = [" + videoDir + "], audioFlag = [" + audioDir + "], dataFlag = [" + dataDir + "]");
        List<AMediaStruct> aMediaStructList = new ArrayList<AMediaStruct>();
        // Entries are always added in the order video, audio, data.
        if (videoDir != null) {
            //video
            AMediaStruct videoMedia = new AMediaStruct();
            videoMedia.label = "";
            videoMedia.media = "video";
            videoMedia.sendrecv = videoDir;
            aMediaStructList.add(videoMedia);
        }
        if (audioDir != null) {
            //audio
            AMediaStruct audioMedia = new AMediaStruct();
            audioMedia.label = "";
            audioMedia.media = "audio";
            audioMedia.sendrecv = audioDir;
            aMediaStructList.add(audioMedia);
        }
        if (dataDir != null) {
            //data
            AMediaStruct dataMedia = new AMediaStruct();
            dataMedia.label = "";
            dataMedia.media = "data";
            // Only the data entry sets a transport (TCP) and a channel id, the channel id being
            // the caller's id.
            dataMedia.proto = "TCP";
            dataMedia.sendrecv = dataDir;
            dataMedia.channelid = id;
            aMediaStructList.add(dataMedia);
        }
        // With no media at all the native join is never called.
        if (aMediaStructList.isEmpty()) {
            return false;
        }
        // Copies the list into an array of exactly its size, keeping the entry order.
        AMediaStruct[] aMediaStructArray = new AMediaStruct[aMediaStructList.size()];
        for (int i = 0; i < aMediaStructArray.length; i++) {
            AMediaStruct aMediaStruct = aMediaStructList.get(i);
            aMediaStructArray[i] = aMediaStruct;
        }
        // The same id is passed both as the first int and again in each of the last three
        // positions.
        return SipProxy.MobileSIPJoinConference(aor, aMediaStructArray, id, sessionId, userData, stackData, sourceId, id, id, id);
    }

    /**
     * 初始化传入日志文件地址
     *
     * @param param
     * @param path  日志文件地址，为null时不开启日志
     */
    public void init(SipLoginRequest param, String path) {
        Log.i(TAG, "init");
        // The bus observer is attached before the stack is started and registered, so it is
        // already in place for the REGISTER responses that the register call at the end of init
        // leads to.
        LemonBus.init().with(NOTIFY, this);
        SipProxy.Init(this);
        if (path != null) {
            SipProxy.OpenLog(path);
        }
        // param must be non-null. The registration URI comes from getSipUri, which is not
        // lowercased.
        SipProxy.InitSIPStack(param.host, param.port, param.wnd, param.usetcp);
        SipProxy.SIPStackRegister(param.getSipUri(), param.user, param.pass, param.ip);
    }

    public void sendMediaData(String conf, String uri, byte[] data, int length) {
        SipProxy.MobileSendMediaData(conf, uri, data, length);
    }

    /**
     * The native call takes the uri before the callid, which is the reverse of this method's
     * parameter order. Its status is returned unchanged.
     */
    public int sendMonitorData(int callid, String uri, byte[] data, int length) {
        return SipProxy.SIPConferenceWriteApplicationData(uri, callid, data, length);
    }

    @Override
    public void OnMediaCallback(String uri, byte[] buffer, int length, int codec, int ssrc, int seq, int timestamp) {
        Log.i(TAG, "OnMediaCallback : type = [" + uri + "]");
        if (mediaCallback != null) {
            mediaCallback.OnMedia(this, uri, buffer, length, codec, ssrc, seq, timestamp);
        }
    }

    @Override
    public void OnNotifyCallback(ANotifyStruct args) {
        Log.i(TAG, "OnNotifyCallback");
        Log.i(TAG, JSON.toJSONString(args));
        LemonBus.init().postValue(NOTIFY, args);
    }

    @Override
    public void OnSIPMedicalCallback(int id, byte[] data, int len) {
        if (monitorCallback != null) {
            monitorCallback.OnMonitor(this, id, data, len);
        }
    }

    @Override
    public void onChanged(@Nullable ANotifyStruct aNotifyStruct) {
        // A null value from the bus is ignored.
        if (aNotifyStruct == null) {
            return;
        }
        switch (aNotifyStruct.method) {
            case "REGISTER"://注册返回
                // Example sequence of codes 200, 200, 403, 200: success, heartbeat log, failure,
                // success. The failure resets the flag, so the next 200 reports success again.
                if (aNotifyStruct.responsecode == 200) {
                    if (!isRegister) {
                        Log.i(TAG, "REGISTER SUCCESS");
                        isRegister = true;
                        if (noticeCallback != null) {
                            noticeCallback.OnRegisterSuccess(this, aNotifyStruct);
                        }
                    } else {
                        Log.i(TAG, "SIP HEART");
                    }
                } else {
                    Log.i(TAG, "REGISTER FAILURE:" + aNotifyStruct.responsecode);
                    isRegister = false;
                    if (noticeCallback != null) {
                        noticeCallback.OnRegisterFailure(this, aNotifyStruct);
                    }
                }
                break;
            case "INVITE"://呼叫和应答
                // A 200 triggers no listener call; it only subscribes to the conference named by
                // the to field when that field is present.
                if (aNotifyStruct.responsecode == 200) {
                    Log.i(TAG, "INVITE SUCCESS");
                    if (aNotifyStruct.to != null) {
                        SipProxy.SIPSubscribeConference(aNotifyStruct.to);
                    }
                } else if (aNotifyStruct.responsecode > 300) {
                    Log.i(TAG, "INVITE FAILURE");
                    if (noticeCallback != null) {
                        noticeCallback.OnInviteError(this, aNotifyStruct);
                    }
                } else {
                    Log.i(TAG, "INVITE:" + aNotifyStruct.responsecode);
                }
                break;
            case "BYE":
                // A BYE without a to field returns early, without logging and without a callback.
                if (aNotifyStruct.to == null) {
                    return;
                }
                Log.i(TAG, "BYE");
                if (noticeCallback != null) {
                    noticeCallback.OnBye(this, aNotifyStruct);
                }
                break;
            case "NOTIFY":
                Log.i(TAG, "NOTIFY");
                if (noticeCallback != null) {
                    noticeCallback.OnJoin(this, aNotifyStruct);
                }
                break;
            case "INFO":
                Log.i(TAG, "INFO");
                if (noticeCallback != null) {
                    noticeCallback.OnInfo(this, aNotifyStruct);
                }
                break;
            default:
                break;
        }
    }


    public boolean bye(String aor) {
        Log.i(TAG, "bye");
        return SipProxy.SIPBye(aor);
    }

    public void byeAll() {
        Log.i(TAG, "byeAll");
        SipProxy.SIPByeAll();
    }

    /**
     * The listeners are cleared first, so anything the stack emits while hanging up, unregistering
     * or being destroyed is dropped when it arrives here.
     */
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        setNoticeCallback(null);
        setMediaCallback(null);
        setMonitorCallback(null);
        SipProxy.SIPByeAll();
        SipProxy.SIPStackUnregister();
        SipProxy.DestroySIPStack();
        // The observer is detached last, after the native stack has been destroyed.
        LemonBus.init().clear(NOTIFY, this);
    }
}
