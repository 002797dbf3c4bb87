/*
 * Voice message carrying its url, path, media id and duration, converted to and from fastjson
 * text. toMessageInfo stores the JSON of the whole object as the row text, which fromString can
 * parse back.
 */
package com.lemon.volunteer.dto.msg;

import com.alibaba.fastjson.JSON;

public class AudioMessage extends AbsMessage {
    public String url;
    public String path;
    public String mediaId;
    public long duration;

    public AudioMessage() {
        this.type = TYPE_AUDIO_MESSAGE;
    }

    public static AudioMessage fromString(String text){
        return JSON.parseObject(text, AudioMessage.class);
    }

    public static String toString(AudioMessage msg){
        return JSON.toJSONString(msg);
    }


    @Override
    public MessageInfo toMessageInfo() {
        MessageInfo info = super.toMessageInfo();
        info.text = JSON.toJSONString(this);
        return info;
    }
}
