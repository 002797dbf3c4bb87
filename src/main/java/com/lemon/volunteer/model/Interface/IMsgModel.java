/*
 * Message model contract: loads cached messages and sends one message, both through callbacks. It
 * also returns a domain string synchronously.
 */
package com.lemon.volunteer.model.Interface;

import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.msg.AbsMessage;

import java.util.ArrayList;

public interface IMsgModel {
    void getCacheMsg(IModelCallback<ArrayList<AbsMessage>> callback);

    String getWxCropDomain();

    void sendMessage(AbsMessage msg,IModelCallback<AbsMessage> callback);
}
