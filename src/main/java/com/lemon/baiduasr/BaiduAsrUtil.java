/*
 * Wraps the Baidu speech "asr" EventManager and turns its events into IAsrListener.OnResult calls.
 * The constructor creates the manager, builds one EventListener, registers it and asks for
 * RECORD_AUDIO if missing. startSpeech cancels any running session and sends asr.start with JSON
 * settings, but only once the permission is held. SDK events are matched against the name
 * constants and forwarded with an Integer volume, a recognised String, the raw error params, or
 * null. stopSpeech ends input, and destory unregisters the listener and then cancels.
 */
package com.lemon.baiduasr;

import android.Manifest;
import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 百度语音识别工具类，将识别事件转发给{@link IAsrListener}
 */

public class BaiduAsrUtil {

    /**
     * Event names as the SDK sends them to onEvent; the same strings are passed to IAsrListener as
     * the event type.
     */
    public static final String VOLUME = "asr.volume";
    public static final String READY = "asr.ready";
    public static final String BEGIN = "asr.begin";
    public static final String END = "asr.end";
    public static final String FINISH = "asr.finish";
    public static final String PARTIAL = "asr.partial";
    /**
     * Not an SDK event name handled in onEvent; it tags final results parsed out of PARTIAL events
     * so the listener can tell them from interim text.
     */
    public static final String FINAL = "asr.partial.final";
    public static final String CANCEL = "asr.cancel";
    public static final String EXIT = "asr.exit";
    public static final String ERROR = "asr.error";

    private EventManager mAsr = null;
    private EventListener mEvent = null;
    private Context mContext;
    private IAsrListener mListener;

    /**
     * 申请权限：{@link Manifest.permission#RECORD_AUDIO}
     *
     * @param context
     * @param listener 结果监听器
     */
    public BaiduAsrUtil(final Context context, IAsrListener listener) {
        mContext = context;
        mListener = listener;
        if (null == mAsr) {
            // One manager per instance; its listener is registered before any start is sent, so no
            // early event is missed.
            mAsr = EventManagerFactory.create(context, "asr");
            if (mEvent == null) {
                initEvent();
            }
            mAsr.registerListener(mEvent);
        }

        // Asking at construction lets the permission prompt appear before the first startSpeech;
        // the returned flag is ignored here.
        checkPermission();
    }

    /**
     * 取消当前事件
     */
    private void cancelSpeech() {
        mAsr.send(CANCEL, null, null, 0, 0);
    }

    /**
     * 检查权限，没有权限时发起申请
     *
     * @return 是否已有权限
     */
    private boolean checkPermission() {
        // Pairs the permission with the label shown to the user.
        Info mInfo = new Info(Manifest.permission.RECORD_AUDIO, "麦克风");
        if (LemonPermission.hasPermission(mContext, mInfo, false)) {
            return true;
        }

        ArrayList<Info> permissions = new ArrayList<>();
        permissions.add(mInfo);
        // Nothing is done with the outcome; a later startSpeech call checks again and starts only
        // once the permission has been granted.
        LemonPermission.reqPermissions(mContext, permissions,
                new ICallBack() {
                    @Override
                    public void OnResult(Result result) {
                    }
                });

        // A false return makes startSpeech do nothing on this call.
        return false;
    }

    /**
     * 获取最优结果
     *
     * @param params -
     * @return -
     */
    private String getBest(JSONObject params) {
        String ret = null;

        try {
            // Returns best_result only when an "error" key is present and equals 0, e.g.
            // {"error":0,"best_result":"你好"} gives "你好"; a missing key, a non-zero code or a JSON
            // failure gives null, which is then passed on to the listener.
            if (params.has("error")
                    && params.getInt("error") == 0) {
                ret = params.getString("best_result");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }

    private void initEvent() {
        if (mEvent == null) {
            mEvent = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    switch (name) {
                        case VOLUME:
                            try {
                                JSONObject param = new JSONObject(params);
                                // Arrives only because startSpeech sets accept-audio-volume; the
                                // int is forwarded as the data object.
                                int volumn = param.getInt("volume-percent");

                                if (null != mListener) {
                                    mListener.OnResult(VOLUME, volumn);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                        case READY:
                            if (null != mListener) {
                                mListener.OnResult(READY, null);
                            }
                            break;
                        case BEGIN:
                            if (null != mListener) {
                                mListener.OnResult(BEGIN, null);
                            }
                            break;
                        case END:
                            if (null != mListener) {
                                mListener.OnResult(END, null);
                            }
                            break;
                        case PARTIAL:
                            // 识别结果在params里
                            try {
                                JSONObject param = new JSONObject(params);
                                // A missing result_type throws, is caught below, and nothing is
                                // forwarded for that event.
                                String resultType = param.getString("result_type");

                                switch (resultType) {
                                    case "final_result":// 结果
                                        // Final text is reported under FINAL, not PARTIAL, so the
                                        // receiver knows it can commit it.
                                        String result = getBest(param);
                                        if (null != mListener) {
                                            mListener.OnResult(FINAL, result);
                                        }

                                        break;
                                    case "partial_result":// 临时结果

                                        result = getBest(param);
                                        if (null != mListener) {
                                            mListener.OnResult(PARTIAL, result);
                                        }
                                        break;
                                    // Result types other than these two are dropped.
                                    default://other
                                        break;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                        case FINISH:
                            if (null != mListener) {
                                mListener.OnResult(FINISH, null);
                            }
                            break;
                        case CANCEL:
                            if (null != mListener) {
                                mListener.OnResult(CANCEL, null);
                            }
                            break;
                        case EXIT:
                            if (null != mListener) {
                                mListener.OnResult(EXIT, null);
                            }
                            break;
                        case ERROR:
                            if (null != mListener) {
                                // Error details are forwarded as the unparsed params JSON string.
                                mListener.OnResult(ERROR, params);
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * 退出界面或终止识别
     */
    public void destory() {
        // 离开时，需要释放
        if (null != mAsr) {
            if (null != mEvent) {
                // unregister your listener
                mAsr.unregisterListener(mEvent);
            }
            // The cancel comes after unregistering, so any cancel event it triggers no longer
            // reaches mListener.
            this.cancelSpeech();
        }
    }

    /**
     * 开始识别
     */
    public void startSpeech() {
        if (checkPermission()) {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("pid", 15361);

            // 静音判定时长
            params.put("vad.endpoint-timeout", 3000);

            // 开启音量反馈到回调
            params.put("accept-audio-volume", true);

            // The prompt sounds are given as raw resource ids, which the JSON encodes as numbers.
            params.put("sound_start", R.raw.bdspeech_start);
            params.put("sound_end", R.raw.bdspeech_end);
            params.put("sound_success", R.raw.bdspeech_success);
            params.put("sound_error", R.raw.bdspeech_error);
            params.put("sound_cancel", R.raw.bdspeech_cancel);

            String json = new JSONObject(params).toString();

            //取消上次识别
            cancelSpeech();

            // Cancelling first ensures that a repeated start does not overlap a session already
            // running.
            mAsr.send("asr.start", json, null, 0, 0);// 这里send方法发送的是开始事件
        }
    }

    /**
     * 终止录音
     */
    public void stopSpeech() {
        // Sent without checking permission or whether a session is running.
        mAsr.send("asr.stop", null, null, 0, 0);
    }
}
