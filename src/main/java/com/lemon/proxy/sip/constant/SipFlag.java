package com.lemon.proxy.sip.constant;

//流reponse状态
public class SipFlag {
    //发送和接收数据
    public static final String SENDRECV = "sendrecv";
    //发送
    public static final String SENDONLY = "sendonly";
    //接收
    public static final String RECVONLY = "recvonly";
    //未激活
    public static final String DISABLED = null;
}
