package com.lemon.proxy.sip.dto;

/**
 * sip媒体信息
 */
public class SipMedia {
    /**
     * Holds the openMedia arguments apart from conf.
     */
    public int userData;//userData
    public int stackData;// tag
    public String label;//通道id
    public int ssrc;//ssrc
    public String callid;//callid
    public String fmt;
    public String aor;
}
