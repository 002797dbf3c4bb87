package com.lemon.proxy.sip.dto;

/**
 * 举手通知对象
 *
 */
public class FloorResponse {
    /**
     * from : sip:101@203.0.113.10
     * entity : 、
     * to : sip:101@203.0.113.10
     * floorid : 20000
     * code : granted
     * ip : 203.0.113.10
     * port : 50004
     * ssrc : 1234
     */

    public String from;
    public String entity;
    public String to;
    /**
     * floorid, port and ssrc are kept as strings, as in the sample above.
     */
    public String floorid;
    public String code;
    public String ip;
    public String port;
    public String ssrc;


}
