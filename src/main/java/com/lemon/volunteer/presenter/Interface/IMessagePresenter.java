/*
 * Declares the chat message operations: sending a message, loading cached unread messages, and
 * returning the file domain as a string.
 */
package com.lemon.volunteer.presenter.Interface;

import com.lemon.volunteer.dto.msg.AbsMessage;

public interface IMessagePresenter {

    /**
     * 发消息(text、anim、image、video)
     * @param message 对象
     */
    public void sendMessage(AbsMessage message);

    /**
     * 获取未读消息
     */
    public void getCacheMsgList();

    /**
     * 获取文件域名
     */
    public String getWxCropDoamin();
}
