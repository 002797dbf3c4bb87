/*
 * Decoded form of one notify message: method, dialog id and tags, from and to, event, body with
 * its content type and subtype, request or response flag with status or response code, dialog-info
 * state and directions, and media statistics.
 */
package cn.taldabex.common;

//notify消息解码到的struct
public class ANotifyStruct {
    public String method;
    public String dialogid;
    public String localtag;
    public String remotetag;
    public String from;
    public String to;
    public String event;
    public String content;
    public String contenttype;
    public String contentsubtype;
    public boolean request; //true表示request，false表示response
    public int status; //request时表示event的状态，0:孤儿事件，1：新支路事件，2：老支路事件，3：支路同事件,4:非关联事件(例如关于媒体流的)
    public int responsecode; //response的值
    public String state; //dialog-info state属性
    public String videoSendRecv; //预留给dialog-info使用
    public String audioSendRecv; //预留给dialog-info使用
    public AMediaReport mediaReport; //对于media控制事件，包括的媒体统计信息

    public ANotifyStruct(){
        method="";
        dialogid="";
        localtag="";
        remotetag="";
        from="";
        to="";
        event="";
        content="";
        contenttype="";
        contentsubtype="";
        request=false;
        // -1 is outside the 0 to 4 status values listed above, so a new struct matches no status;
        // responsecode also starts at -1.
        status=-1;
        responsecode=-1; //缺省的response code
        state=""; //dialog-info state属性
        videoSendRecv=""; //预留给dialog-info使用
        audioSendRecv=""; //预留给dialog-info使用
        // A report with zero counts is always created, so mediaReport can be read even when the
        // message carried no media statistics.
        mediaReport=new AMediaReport();
    }
}
