/*
 * Flat row stored in the messageinfo table. AbsMessage.toMessageInfo and its subclasses fill it.
 */
package com.lemon.volunteer.dto.msg;

public class MessageInfo {
    public int id = 0;
    public int type = 0;
    public int mode = 0;
    public long time;

    public String sender;
    public String text;
    public String thumbnail = null;

    public String root;
    public String user;
}
