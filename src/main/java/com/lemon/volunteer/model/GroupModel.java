/*
 * Loads one page of group members from the volunteer server over HTTP and hands them to the caller
 * as UserInfo objects. getGroupList builds the request URL from the AsProxy prefix for
 * "volunteer", sends the page number and page size as query parameters, and parses the JSON reply
 * in the HTTP callback. For each member it rewrites the avatar URL to the current server through
 * addDomain and updates the thumbnail of cached messageinfo rows from that member, so listing
 * members also writes the local database. Request, reply and parsing failures reach the caller
 * through onFailure with code "0".
 */
package com.lemon.volunteer.model;

import android.content.ContentValues;
import android.content.Context;

import cn.taldabex.common.AServerInfoItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.Interface.IGroupModel;

import java.util.ArrayList;

public class GroupModel extends BaseModel implements IGroupModel{
    public GroupModel(Context context) {
        super(context);
    }

    /**
     * With no server registered under "volunteer" the URL comes back unchanged; otherwise
     * StringUtil.replaceUrlHostAndPort is given that server's m_strHost and m_nPort.
     */
    private String addDomain(String url){
        AServerInfoItem item = AsProxy.getServer("volunteer");
        if(item == null){
            return url;
        }
        return StringUtil.replaceUrlHostAndPort(url, item.m_strHost, item.m_nPort);
    }

    @Override
    public void getGroupList(JSONObject param, final IModelCallback<ArrayList<UserInfo>>callBack) {
        // A null prefix ends the call before any request is made.
        final String domain = AsProxy.getPrefix("volunteer");
        if(domain == null){
            callBack.onFailure("0","获取服务地址失败");
            return;
        }
        String url = domain + "/volunteer!findInfoList.action";
        Params p = new Params();
        // The caller's "pageNumber" and "perCount" keys are sent under the server's voalist.*
        // names; param itself must not be null.
        p.put("voalist.pageNumber", param.getString("pageNumber"));
        p.put("voalist.objectsPerPage", param.getString("perCount"));

        ExHttpClient.get(TextResp.init(), url, null, p, new HttpCallBackImpl(){
            @Override
            public void OnFailure(Object tag, Throwable t) {
                super.OnFailure(tag, t);
                callBack.onFailure("0", "获取用户信息失败:\n" + t.getMessage());
            }

            @Override
            public void OnSuccess(Object tag, Object r) {
                try {
                    JSONObject root = JSON.parseObject((String)r);
                    // getBooleanValue yields false when "success" is absent, so a reply without
                    // that key is treated as a failure.
                    if(!root.getBooleanValue("success")){
                        String msg = root.getString("msg");
                        callBack.onFailure("0", "获取群组信息失败:\n" + msg);
                        return;
                    }
                    // If "data" is missing, data is null and the next line throws; the Throwable
                    // catch turns that into the bad-format failure.
                    JSONObject data = root.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    // An absent or empty list is reported as a failure rather than as a successful
                    // empty result.
                    if(list == null || list.isEmpty()){
                        callBack.onFailure("0", "该群组暂无成员");
                        return;
                    }

                    ArrayList<UserInfo> listV = new ArrayList<>();
                    UserInfo v;
                    String temp;
                    ContentValues values;
                    int size = list.size();
                    for(int i = 0; i < size; i++){
                        temp = list.getString(i);
                        // The same element text is parsed a second time as a plain JSONObject to
                        // reach the nested account.username; an element with no account object
                        // throws and fails the whole page.
                        v = JSON.parseObject(temp, UserInfo.class);
                        if(v != null){
                            v.user = JSON.parseObject(temp).getJSONObject("account").getString("username");
                            if(v.avatar != null){
                                // avatar keeps the raw server value, which is what goes into the
                                // thumbnail column below, while avatarUrl holds the host-rewritten
                                // form.
                                v.avatarUrl = addDomain(v.avatar);
                            }
                            // keep cached message avatars in sync with the member list
                            values = new ContentValues();
                            values.put("thumbnail", v.avatar);
                            // Rows are matched on sender equal to the member's username; a member
                            // with no cached messages updates nothing.
                            DB.update("messageinfo", values, "sender = ?", new String[]{v.user});
                            listV.add(v);
                        }
                    }
                    callBack.onSuccess(listV);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    callBack.onFailure("0", "返回的数据格式不正确");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
