/*
 * Handles the user account work: login and auto-login, fetching and caching the profile, and
 * changing the password, profile fields, avatar, certificate and work state. Login is
 * asynchronous: login hands the credentials to AsManager, and the result comes back later through
 * onCommonReceive for the actions listed by initCommonAction. That result is reported to whatever
 * callback was last stored in mCallback, and each login call replaces it. A successful login is
 * saved as JSON under "login_resp"; a failed one removes that entry. The HTTP methods build their
 * URL from the "volunteer" prefix, send the cached account as "account.account", and read a JSON
 * reply with "success", "data" and "msg" fields.
 */
package com.lemon.volunteer.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.taldabex.common.AServerInfoItem;
import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.ALoginResponse;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.ProcessImpl;
import com.lemon.util.StringUtil;
import com.lemon.util.XCharset;
import com.lemon.util.XLog;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.Interface.IUserModel;
import com.lemon.volunteer.service.AppService;
import com.lemon.volunteer.service.as.AsManager;
import com.lemon.volunteer.service.user.UserUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;

/**
 * 用户相关功能
 */
public class UserModel extends BaseModel implements IUserModel {

    // 用户登陆回调
    private IModelCallback<ALoginResponse> mCallback;

    public UserModel(Context context) {
        super(context);
    }

    /**
     * 为uri添加域名
     */
    private String addDomain(String uri) {
        // Looks up the "volunteer" server entry; when there is none the path is returned
        // unchanged, otherwise its host and port are rewritten to that server's so avatar and
        // certificate paths become usable URLs.
        AServerInfoItem info = AsProxy.getServer("volunteer");
        if (info == null) return uri;
        return StringUtil.replaceUrlHostAndPort(uri, info.m_strHost, info.m_nPort);
    }

    /**
     * 清除用户登陆返回
     */
    private void clearLoginResponse() {
        // Removes only "login_resp" and leaves the other login keys in place; apply updates memory
        // at once and writes to disk in the background.
        SharedPreferences.Editor editor = getUserPreferences().edit();
        editor.remove("login_resp");
        editor.apply();
    }

    /**
     * Base64-encodes the UTF-8 bytes and then passes the result through StringUtil.swap with 1; on
     * any error, including a null input, the input is returned unchanged, so a null password stays
     * null.
     */
    private String encryptPass(String pass) {
        try {
            String base64 = Base64.encode(pass.getBytes(XCharset.UTF_8));
            return StringUtil.swap(base64, 1);
        } catch (Throwable e) {
            e.printStackTrace();
            return pass;
        }
    }

    /**
     * 保存登陆响应
     */
    private void saveLoginResponse(ALoginResponse response) {
        // Overwrites any earlier saved response with the fastjson serialization of this one.
        SharedPreferences.Editor editor = getUserPreferences().edit();
        String json = JSON.toJSONString(response);
        editor.putString("login_resp", json);
        editor.apply();
    }

    @Override
    public List<String> initCommonAction() {
        // These literals are the same strings that onCommonReceive switches on, including the
        // "faliure" spelling, so any rename has to be made in both places.
        List<String> actions = new ArrayList<>();
        actions.add("as_login_success_action");
        actions.add("as_login_faliure_action");
        actions.add("as_notice_action");
        return actions;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        // Broadcasts without a context, an intent or an action are ignored.
        if (context == null || intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "as_login_success_action": {
                ALoginResponse response = (ALoginResponse) intent.getSerializableExtra("response");
                // The response is persisted before the callback runs, so code reacting to success
                // can already read the saved login.
                saveLoginResponse(response);
                // mCallback is not cleared after it is notified, so any later broadcast reaches
                // the same callback again.
                if (mCallback != null)
                    mCallback.onSuccess(response);
                break;
            }
            case "as_login_faliure_action": {
                String code = intent.getStringExtra("code");
                String msg = intent.getStringExtra("msg");
                // The saved response is removed before the failure is reported, so a failed login
                // never leaves the previous session's data behind.
                clearLoginResponse();
                if (mCallback != null)
                    mCallback.onFailure(code, msg);
                break;
            }
            case "as_notice_action": {
                String msg = intent.getStringExtra("msg");
                // Notices have no success path; they are reported as failures with code "0" and
                // the notice text as the message.
                if (mCallback != null)
                    mCallback.onFailure("0", msg);
                break;
            }
        }
    }

    @Override
    public void autoLogin(IModelCallback<ALoginResponse> callback) {
        SharedPreferences preferences = getUserPreferences();
        // The flag defaults to false, so auto-login is skipped unless it was stored explicitly;
        // callback must be non-null because this method's failure paths call it without a null
        // check.
        boolean autoLogin = preferences.getBoolean("auto_login", false);
        if (!autoLogin) {
            callback.onFailure("0", "auto login is false");
            return;
        }
        //判断时间，超过一周失效
        long currentTime = System.currentTimeMillis();
        long loginTime = preferences.getLong("login_time", -1L);
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week. A login saved 8 days ago gives
        // 691200000, which is larger, so it fails; -1 means no login time was stored.
        if (loginTime == -1L || currentTime - loginTime > 604800000L) {
            callback.onFailure("0", "login time is invalid");
            return;
        }
        //登陆的账号和密码
        String user = preferences.getString("user", null);
        // The stored password goes to login exactly as it is saved, without encryptPass.
        String pass = preferences.getString("pass", null);
        if (StringUtil.isEmpty(user) || StringUtil.isEmpty(pass)) {
            callback.onFailure("0", "user or pass is empty");
            return;
        }
        //登陆
        login(user, pass, callback);
    }

    @Override
    public void login(String user, String pass, IModelCallback<ALoginResponse> callback) {
        // The callback is stored before any checks, so even a login that fails here replaces the
        // earlier callback; a null callback is allowed, and every failure path checks for it.
        mCallback = callback;
        AppService mService = this.mService;
        if (mService == null) {
            if (callback != null)
                callback.onFailure("-1", "AppService is null");
            return;
        }
        AsManager as = mService.getAsManager();
        if (as == null) {
            if (mCallback != null)
                mCallback.onFailure("-1", "AsManager is null");
            return;
        }
        // Returns without a result; the outcome arrives later as one of the broadcasts handled in
        // onCommonReceive.
        as.login(user, pass);
    }

    @Override
    public void getUserInfo(IModelCallback<UserInfo> callBack) {
        String prefix = AsProxy.getPrefix("volunteer");
        // If there is no service prefix, the failure is reported at once and no request is sent.
        if (prefix == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = prefix + "/volunteer!findInfo.action";
        XLog.i("getUserInfo", url);
        // The account name comes from the profile cached by UserUtil, not from preferences.
        String user = UserUtil.init(app).getUserInfo().user;
        XLog.i("getUserInfo", user);
        //请求参数
        Params params = new Params();
        params.put("account.account", user);
        ExHttpClient.get(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object tag, Object body) {
                XLog.i("getUserInfo", (String) body);
                try {
                    // A body that is not a String, or is malformed JSON, throws into the catch and
                    // is reported as a bad data format.
                    JSONObject resp = JSON.parseObject((String) body);
                    if (resp.getBooleanValue("success")) {
                        String data = resp.getString("data");
                        XLog.i("getUserInfo", data);
                        UserInfo info = JSON.parseObject(data, UserInfo.class);
                        //获取返回的数据
                        if (info == null) info = new UserInfo();
                        info.user = user;
                        info.avatarUrl = addDomain(info.avatar);
                        info.certificatePicUrl = addDomain(info.certificatePic);
                        // The online flag is copied from the cached profile, so the state set by
                        // setWorkState survives a refresh instead of taking the value from the
                        // parsed data.
                        info.onLine = UserUtil.init(app).getUserInfo().onLine;
                        //保存用户信息
                        UserUtil.init(app).setUserInfo(info);
                        callBack.onSuccess(info);
                    } else {
                        String msg = resp.getString("msg");
                        callBack.onFailure("0", "获取用户信息失败:\n" + msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object tag, Throwable e) {
                callBack.onFailure("0", "获取用户信息失败:\n" + e.getMessage());
            }
        });
    }

    @Override
    public void updatePass(String oldPass, String newPass, final IModelCallback<UserInfo> callBack) {
        String prefix = AsProxy.getPrefix("volunteer");
        if (prefix == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = prefix + "/volunteer!updatePassword.action";
        final UserInfo userInfo = UserUtil.init(app).getUserInfo();
        //请求参数
        Params params = new Params();
        params.put("account.account", userInfo.user);
        // Both passwords are encoded the same way before sending; the plain new password is kept
        // for the re-login below.
        params.put("oldPassword", encryptPass(oldPass));
        params.put("newPassword", encryptPass(newPass));
        ExHttpClient.post(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object tag, Object body) {
                try {
                    JSONObject resp = JSON.parseObject((String) body);
                    if (resp.getBooleanValue("success")) {
                        //返回用户修改后的信息
                        callBack.onSuccess(userInfo);
                        //修改密码后重新登陆
                        SharedPreferences preferences = getUserPreferences();
                        // The account for re-login is read from preferences rather than from
                        // userInfo, and login receives a null callback, which sets mCallback to
                        // null, so later login broadcasts notify no callback.
                        String user = preferences.getString("user", null);
                        login(user, newPass, null);
                    } else {
                        String msg = resp.getString("msg");
                        callBack.onFailure("0", "修改密码失败:\n" + msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object tag, Throwable e) {
                callBack.onFailure("0", "修改密码失败:\n" + e.getMessage());
            }
        });
    }

    @Override
    public void setUserInfo(final String op, final String value, final IModelCallback<UserInfo> callBack) {
        String prefix = AsProxy.getPrefix("volunteer");
        if (prefix == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = prefix + "/volunteer!update.action";
        final UserInfo userInfo = UserUtil.init(app).getUserInfo();
        //请求参数
        Params params = new Params();
        params.put("account.account", userInfo.user);
        // op is sent as the form parameter name, so it must be a field name the server accepts.
        params.put(op, value);
        ExHttpClient.post(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object tag, Object body) {
                try {
                    JSONObject resp = JSON.parseObject((String) body);
                    if (resp.getBooleanValue("success")) {
                        //根据修改的op更新对应的字段
                        if ("mobile".equals(op)) {
                            userInfo.mobile = value;
                        } else if ("address".equals(op)) {
                            userInfo.address = value;
                        } else if ("sex".equals(op)) {
                            userInfo.sex = value;
                        } else if ("certificate".equals(op)) {
                            userInfo.certificate = value;
                        }
                        callBack.onSuccess(userInfo);
                    } else {
                        String msg = resp.getString("msg");
                        callBack.onFailure("0", "修改用户信息失败:\n" + msg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object tag, Throwable e) {
                // The base handler runs first, and then the caller receives the failure with the
                // error message.
                super.OnFailure(tag, e);
                callBack.onFailure("0", "上传用户信息失败:\n" + e.getMessage());
            }
        });
    }

    @Override
    public void setAvatar(File avatar, final IModelCallback<UserInfo> callBack) {
        String prefix = AsProxy.getPrefix("volunteer");
        if (prefix == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = prefix + "/volunteer!updateAvatar.action";
        final UserInfo userInfo = UserUtil.init(app).getUserInfo();
        //请求参数
        Params params = new Params();
        params.put("account.account", userInfo.user);
        // The avatar is sent as a File under "file", and upload progress is forwarded through
        // OnUpProgress.
        params.put("file", avatar);
        ExHttpClient.post(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object tag, Object body) {
                try {
                    JSONObject resp = JSON.parseObject((String) body);
                    if (resp.getBooleanValue("success")) {
                        // On success "data" holds the stored avatar path; the raw path and its
                        // full URL are both kept.
                        String avatar = resp.getString("data");
                        userInfo.avatar = avatar;
                        userInfo.avatarUrl = addDomain(avatar);
                        callBack.onSuccess(userInfo);
                    } else {
                        String msg = resp.getString("msg");
                        callBack.onFailure("0", "上传用户头像失败:\n" + msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object tag, Throwable e) {
                callBack.onFailure("0", "上传用户头像失败:\n" + e.getMessage());
            }

            @Override
            public void OnUpProgress(Object tag, int progress) {
                // Upload progress is passed on unchanged to the caller's onProgress.
                callBack.onProgress(progress);
            }
        });
    }

    @Override
    public void setCertificate(String certificate, File file, final IModelCallback<UserInfo> callBack) {
        String prefix = AsProxy.getPrefix("volunteer");
        if (prefix == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }
        String url = prefix + "/volunteer!uploadCertificate.action";
        final UserInfo userInfo = UserUtil.init(app).getUserInfo();
        //请求参数
        Params params = new Params();
        params.put("account.account", userInfo.user);
        // The certificate text and the image file go in the same request, so one call updates both
        // on the server.
        params.put("certificate", certificate);
        params.put("file", file);
        ExHttpClient.post(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object tag, Object body) {
                try {
                    JSONObject resp = JSON.parseObject((String) body);
                    if (resp.getBooleanValue("success")) {
                        String pic = resp.getString("data");
                        // Only the picture path and URL come from the reply; the certificate text
                        // is not updated locally.
                        userInfo.certificatePic = pic;
                        userInfo.certificatePicUrl = addDomain(pic);
                        callBack.onSuccess(userInfo);
                    } else {
                        String msg = resp.getString("msg");
                        callBack.onFailure("0", "上传资质信息失败:\n" + msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object tag, Throwable e) {
                callBack.onFailure("0", "上传资质信息失败:\n" + e.getMessage());
            }

            @Override
            public void OnUpProgress(Object tag, int progress) {
                callBack.onProgress(progress);
            }
        });
    }

    @Override
    public void setWorkState(final boolean onLine, LatLonPoint latLng, final IModelCallback<UserInfo> callback) {
        final UserInfo userInfo = UserUtil.init(app).getUserInfo();
        //创建请求
        ASystemRequest request = new ASystemRequest();
        // The sequence number from the shared HsMyself instance is stored in the request and is
        // also passed as the second argument to AsProxy.call.
        request.m_nSeq = HsMyself.SharedInstance().GetSeq();
        request.m_strCommand = "volunteer_work_state";
        request.m_strFrom = userInfo.user;
        // The state is sent as "on" or "off" in the first parameter.
        request.m_strParam1 = onLine ? "on" : "off";
        // Coordinates are set only when a point is given; otherwise parameters 2 and 3 keep their
        // defaults.
        if (latLng != null) {
            request.m_strParam2 = String.valueOf(latLng.getLatitude());
            request.m_strParam3 = String.valueOf(latLng.getLongitude());
        }
        //请求服务
        AsProxy.call("System", request.m_nSeq, new ProcessImpl() {
            @Override
            public void onProcess(AsProxyUtil proxyUtil, String path, Serializable data, String error) {
                // The error string is ignored; a null payload or one that is not an
                // ASystemResponse ends as a failure, the latter through a ClassCastException.
                ASystemResponse reAuth = (ASystemResponse) data;
                if (reAuth == null) {
                    callback.onFailure("0", "设置上班状态失败");
                    return;
                }
                int code = reAuth.m_nResponseCode;
                // Any nonzero code fails, and the code is used both as the code and in the
                // message; for example, 3 gives code "3" and a message ending in ":3".
                if (code != 0) {
                    String errStr = String.valueOf(code);
                    callback.onFailure(errStr, "设置上班状态失败" + ":" + errStr);
                    return;
                }
                //返回用户
                userInfo.onLine = onLine;
                callback.onSuccess(userInfo);
            }
        }, new Class[]{ASystemRequest.class}, request);
    }


}
