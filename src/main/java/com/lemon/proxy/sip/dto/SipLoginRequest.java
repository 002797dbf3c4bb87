/*
 * Carries the values that SipProxyUtil.init passes to the stack. By default wnd is 0 and usetcp is
 * true. getSipUri keeps the user's case.
 */
package com.lemon.proxy.sip.dto;

/**
 * sip注册请求dto
 *
 */

public class SipLoginRequest {
    public String host;
    public int port;
    public String user;
    public String pass;
    public String realm;
    public String ip;
    public int wnd = 0;
    public boolean usetcp = true;

    public String getSipUri(){
        return "sip:"+ user + "@" + realm;
    }
}
