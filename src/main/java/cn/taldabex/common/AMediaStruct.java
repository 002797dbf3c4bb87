/*
 * Settings for one media session: media kind, protocol, format, label, direction, window and
 * channel handles, callback, statistics check period, allowed loss rate and start time.
 */
package cn.taldabex.common;

//媒体结构
public class AMediaStruct {
    public String media;
    public String proto;
    public String fmt;
    public String label;
    public String sendrecv;
    public int hlocalwnd;
    public int hremotewnd;
    public int channelid;
    public int pcallback;
    public int nMediaCheckPeriod; //检查媒体统计间隔 (ms)
    public float fMaxLostRate; //最大额定丢包率(0.0~1.0)
    public int nStartTime; //开始时间（ms）

    public AMediaStruct(){
        media="";
        // The protocol defaults to RTP/AVP, the RTP audio/video profile token used in SDP media
        // lines.
        proto="RTP/AVP";
        fmt="";
        label="";
        sendrecv="";
        hlocalwnd=0;
        hremotewnd=0;
        channelid=-1;
        pcallback=0;
        nMediaCheckPeriod=0; //检查媒体统计间隔
        // A loss rate in the stated 0.0 to 1.0 range never exceeds the 1.0 default.
        fMaxLostRate=(float)1.0; //最大额定丢包率(0.0~1.0)
        nStartTime=0; //开始时间
    }
}
