/*
 * Sends chat messages to the message service and reads the current user's message history back
 * from the local messageinfo table. getCacheMsg loads the rows whose root is the logged-in user in
 * time order and turns each into a TextMessage, ImageMessage or AudioMessage by its type code.
 * sendMessage stamps the outgoing message with the logged-in user's identity and the current time,
 * posts it as JSON with a method name chosen by its class, and inserts it into the same table only
 * after the server accepts it. GroupModel writes the thumbnail column of this table too, and both
 * methods depend on UserUtil returning the logged-in user.
 */
package com.lemon.volunteer.model;

import android.content.Context;
import android.database.Cursor;

import cn.taldabex.common.AServerInfoItem;

import com.alibaba.fastjson.JSON;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.IHttpCallBack;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.util.ReflectUtil;
import com.lemon.util.StringUtil;
import com.lemon.util.XLog;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.dto.msg.AudioMessage;
import com.lemon.volunteer.dto.msg.ImageMessage;
import com.lemon.volunteer.dto.msg.MessageInfo;
import com.lemon.volunteer.dto.msg.TextMessage;
import com.lemon.volunteer.model.Interface.IMsgModel;
import com.lemon.volunteer.service.user.UserUtil;

import java.io.File;
import java.util.ArrayList;

public class MsgModel extends BaseModel implements IMsgModel{
    public MsgModel(Context context) {
        super(context);
    }

    /**
     * Same host and port rewrite as in GroupModel: the URL is returned as is when no "volunteer"
     * server is known.
     */
    public String addDomain(String url){
        AServerInfoItem item = AsProxy.getServer("volunteer");
        if(item == null){
            return url;
        }
        return StringUtil.replaceUrlHostAndPort(url, item.m_strHost, item.m_nPort);
    }

    /**
     * Runs synchronously and ends in onSuccess on every path; if an exception stops the scan, the
     * messages collected before it are still delivered.
     */
    @Override
    public void getCacheMsg(IModelCallback<ArrayList<AbsMessage>> callBack) {
        ArrayList<AbsMessage> listMsg = new ArrayList<>();

        Cursor cursor = null;
        try{
            String user = UserUtil.init(app).getUserInfo().user;
            // Only rows whose root is the logged-in user are read, oldest first, so history stored
            // for other accounts on the device is left out.
            cursor = DB.query("messageinfo", null, "root = ?", new String[]{user}, null, null,
                    "time asc");
            if(cursor != null && cursor.getCount() > 0){
                MessageInfo info;
                AbsMessage msg;
                while(cursor.moveToNext()){
                    // A row that cannot be mapped to MessageInfo is skipped; rows with a type code
                    // outside the three below are dropped too.
                    info = ReflectUtil.parseCursor(cursor, MessageInfo.class);
                    if(info == null) continue;
                    // type: 1 = text, 16 = image, 256 = audio
                    if(info.type == 1){
                        TextMessage textMessage = JSON.parseObject(info.text, TextMessage.class);
                        msg = textMessage;
                        // The thumbnail comes from the row's column, not from the JSON in text, so
                        // an avatar refreshed by GroupModel shows up here.
                        msg.thumbnail = info.thumbnail;
                        listMsg.add(msg);

                    }else if(info.type == 16){
                        ImageMessage imageMessage = JSON.parseObject(info.text, ImageMessage.class);
                        msg = imageMessage;
                        msg.thumbnail = info.thumbnail;
                        listMsg.add(msg);

                    }else if(info.type == 256){
                        AudioMessage audioMessage = JSON.parseObject(info.text, AudioMessage.class);
                        msg = audioMessage;
                        msg.thumbnail = info.thumbnail;
                        listMsg.add(msg);
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        callBack.onSuccess(listMsg);

    }

    /**
     * Only the host registered for "weixin" is returned; it may be empty, which sendMessage checks
     * for.
     */
    @Override
    public String getWxCropDomain() {
        return AsProxy.getHost("weixin");
    }

    @Override
    public void sendMessage(final AbsMessage msg, final IModelCallback<AbsMessage> callBack) {
        final UserInfo v = UserUtil.init(app).getUserInfo();
        // A muted user is turned away before msg is touched.
        if(v.speakDisabled){
            callBack.onFailure("0", "你已被禁言!请联系管理员");
            return;
        }
        // These sender fields overwrite whatever the caller set; the department is fixed text.
        msg.from_name = v.name;
        msg.from_department = "急救志愿者";
        msg.from = v.user;
        msg.from_type = "Volunteer";
        msg.user = v.user;
        msg.thumbnail = v.avatar;
        msg.time = System.currentTimeMillis();
        // The stored row is built after stamping so it carries the same sender and time as the
        // posted JSON; root is set to the sender so getCacheMsg finds it.
        final MessageInfo info = msg.toMessageInfo();
        info.root = v.user;

        String domain = getWxCropDomain();
        if(StringUtil.isEmpty(domain)){
            callBack.onFailure("0", "获取消息服务地址失败");
            return;
        }
        String url = domain + "/WxCrop/emr/business";

        XLog.i("sendMessage", "sendMessage: " + url);
        Params p = new Params();
        // The JSON is taken after stamping, so the server receives the filled-in sender fields.
        p.put("msg", JSON.toJSONString(msg));
        XLog.i("sendMessage", "sendMessage: " + JSON.toJSONString(msg));
        // The method name follows the runtime class; any other AbsMessage subclass is posted with
        // no method parameter.
        if(msg instanceof TextMessage){
            p.put("method", "shareText");

        }else if(msg instanceof ImageMessage){
            p.put("method", "shareImage");
            // The local file at the message's path is attached as the "image" part.
            p.put("image", new File(((ImageMessage)msg).path));
        }else if(msg instanceof AudioMessage){
            p.put("method", "shareAudio");
            p.put("image", new File(((AudioMessage)msg).path));
        }

        ExHttpClient.post(TextResp.init(), url, null, p, new IHttpCallBack() {
            @Override
            public void OnCancel(Object o) {

            }

            @Override
            public void OnDownProgress(Object o, int i) {

            }

            @Override
            public void OnEnd(Object o) {

            }

            @Override
            public void OnFailure(Object o, Throwable t) {
                XLog.i("sendMessage", "OnFailure: " + t.getMessage());
                // Nothing is stored on failure, but the fields stamped onto msg above remain.
                callBack.onFailure("0", "发送消息失败");
            }

            @Override
            public void OnStart(Object o) {

            }

            @Override
            public void OnSuccess(Object o, Object r) {
                XLog.i("sendMessage", "OnSuccess: " + r);
                // The message is stored, and reported sent, once the server has taken it.
                DB.insert("messageinfo", null, ReflectUtil.toContentValues(info));
                // The caller gets back the same msg object it passed in, now carrying the sender
                // fields and time.
                callBack.onSuccess(msg);
            }

            @Override
            public void OnUpProgress(Object o, int i) {

            }
        });

    }

}
