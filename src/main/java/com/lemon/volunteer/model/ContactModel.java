/*
 * Fetches a volunteer's profile and sets or lifts their speaking ban over HTTP, against the server
 * that AsProxy knows as volunteer. Each method builds its URL from the AsProxy prefix, sends the
 * account, reads a JSON reply with a success flag, and answers through the IModelCallback. Every
 * failure uses code 0 with a readable message. A fetched profile is cached through UserUtil, and
 * the ban call updates the cached profile.
 */
package com.lemon.volunteer.model;

import android.content.Context;

import cn.taldabex.common.AServerInfoItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.Interface.IContactModel;
import com.lemon.volunteer.service.user.UserUtil;

public class ContactModel extends BaseModel implements IContactModel {
    public ContactModel(Context context) {
        super(context);
    }

    /**
     * Replaces the url's host and port with those of the volunteer server entry. With no entry,
     * the url comes back unchanged.
     */
    private String addDomain(String url){
        AServerInfoItem info = AsProxy.getServer("volunteer");
        if(info==null) return url;

        return StringUtil.replaceUrlHostAndPort(url, info.m_strHost, info.m_nPort);
    }
    @Override
    public void getUserInfo(final String user,final IModelCallback<UserInfo> callBack) {

        String url = AsProxy.getPrefix("volunteer");
        // With no prefix, no request is sent and the failure is reported synchronously, before the
        // method returns.
        if (url == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }

        url += "/volunteer!findInfo.action";

        Params params = new Params();
        // The account goes out as account.account. The reply is expected to be a JSON object with
        // success, data and msg.
        params.put("account.account", user);


        ExHttpClient.get(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object header, Object content) {
                UserInfo ret;
                try {
                    JSONObject result = JSON.parseObject((String) content);
                    // getBooleanValue reads a missing success as false, which takes the msg
                    // branch.
                    boolean success = result.getBooleanValue("success");
                    if (success) {
                        ret = JSON.parseObject(result.getString("data"), UserInfo.class);

                        // A success reply with no data still yields a UserInfo, holding only the
                        // account and the two derived URLs.
                        if (ret == null) ret = new UserInfo();
                        ret.user = user;
                        ret.avatarUrl = addDomain(ret.avatar);
                        ret.certificatePicUrl = addDomain(ret.certificatePic);
                        // The profile is cached before the callback runs, so a caller that reads
                        // UserUtil inside onSuccess already sees it, with full URLs.
                        UserUtil.init(app).putUserInfo(ret);
                        callBack.onSuccess(ret);
                    } else {
                        String msg = result.getString("msg");
                        msg = "获取用户信息失败:\n" + msg;
                        callBack.onFailure("0", msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object header, Throwable e) {
                // A null exception message shows up as the word null.
                String msg = "获取用户信息失败:\n" + e.getMessage();
                callBack.onFailure("0", msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserSpeakDisabled(final String user, final boolean disabled, final IModelCallback<UserInfo> callBack) {
        String url = AsProxy.getPrefix("volunteer");
        if (url == null) {
            callBack.onFailure("0", "获取服务地址失败");
            return;
        }

        url += "/volunteer!speakDisabled.action";

        Params params = new Params();
        params.put("account.account", user);
        // The flag is sent as a request parameter next to the account.
        params.put("speakDisabled", disabled);

        ExHttpClient.post(TextResp.init(), url, null, params, new HttpCallBackImpl() {
            @Override
            public void OnSuccess(Object header, Object content) {
                try {
                    JSONObject result = JSON.parseObject((String) content);
                    boolean success = result.getBooleanValue("success");
                    if (success) {
                        // Reads the cached profile. When none is cached, onSuccess receives null
                        // and nothing is updated.
                        UserInfo info = UserUtil.init(app).getUserInfo(user);
                        if (info != null) {
                            info.speakDisabled = disabled;
                        }
                        callBack.onSuccess(info);
                    } else {
                        String msg = result.getString("msg");
                        // The label follows the flag: true gives 禁言失败 followed by the server msg,
                        // and false gives 解禁失败 followed by it.
                        msg = (disabled ? "禁言" : "解禁") + "失败:\n" + msg;
                        callBack.onFailure("0", msg);
                    }
                } catch (Throwable e) {
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }

            @Override
            public void OnFailure(Object header, Throwable e) {
                String msg = (disabled ? "禁言" : "解禁") + "失败:\n" + e.getMessage();
                callBack.onFailure("0", msg);
            }
        });
    }
}
