/*
 * Picture message carrying its url, path, media id and pixel size, converted to and from fastjson
 * text. toMessageInfo stores the JSON of the whole object, size included, as the row text, which
 * fromString can parse back.
 */
package com.lemon.volunteer.dto.msg;

import com.alibaba.fastjson.JSON;

public class ImageMessage extends AbsMessage{
    public String url;
    public String path;
    public String mediaId;
    public int width;
    public int height;

    public ImageMessage() {
        this.type = TYPE_IMAGE_MESSAGE;
    }

    public static ImageMessage fromString(String text){
        return JSON.parseObject(text, ImageMessage.class);
    }

    public static String toString(ImageMessage msg){
        return JSON.toJSONString(msg);
    }

    @Override
    public MessageInfo toMessageInfo() {
        MessageInfo info = super.toMessageInfo();
        info.text = JSON.toJSONString(this);
        return info;
    }
}
