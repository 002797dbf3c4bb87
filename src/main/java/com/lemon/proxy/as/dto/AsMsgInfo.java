/*
 * A mutable message holder: initMsg fixes the category (login, sources, process or notify), then
 * setMsg fills in the action name, the Serializable payload and the extra text.
 */
package com.lemon.proxy.as.dto;

import java.io.Serializable;

public class AsMsgInfo {

    /**
     * The four category values are distinct. LOGIN is 0, the same as the initializer of type.
     */
    public final static int LOGIN = 0x00;
    public final static int SOURCES = 0x01;
    public final static int PROCESS = 0x10;
    /**
     *          服务器主动推送调用
     */
    public final static int NOTIFY = 0x100;

    public int type = LOGIN;
    /**
     * seq stays 0 unless the four-argument setMsg is used.
     */
    public int seq = 0;
    public String name;
    public Serializable value;
    public String extra;

    private AsMsgInfo(int type) {
        this.type = type;
    }

    public static AsMsgInfo initMsg(int type) {
        return new AsMsgInfo(type);
    }

    public void setMsg(String name, Serializable value, String extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Sets seq first, then delegates to the three-argument form for the remaining fields.
     */
    public void setMsg(int seq, String name, Serializable value, String extra) {
        this.seq = seq;
        setMsg(name, value, extra);
    }
}
