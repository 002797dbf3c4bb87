/*
 * Plain-text message. In toMessageInfo the stored text is the JSON of the whole TextMessage, with
 * type and sender included, not just the text field; fromString reads that form back.
 */
package com.lemon.volunteer.dto.msg;

import com.alibaba.fastjson.JSON;

public class TextMessage extends AbsMessage {
    public String text;

    public TextMessage() {
        this.type = TYPE_TEXT_MESSAGE;
    }

    public static TextMessage fromString(String text){
        return JSON.parseObject(text, TextMessage.class);
    }

    public static String toString(TextMessage msg){
        return JSON.toJSONString(msg);
    }

    @Override
    public MessageInfo toMessageInfo() {
        MessageInfo info = super.toMessageInfo();
        info.text = JSON.toJSONString(this);
        return info;
    }
}
