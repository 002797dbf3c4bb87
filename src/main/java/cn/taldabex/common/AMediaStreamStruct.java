/*
 * Describes one media stream: type, label, state, format, IP and port, id and display text, open
 * and OK flags, expiry interval and SSRC.
 */
package cn.taldabex.common;

//媒体流定义的结构
public class AMediaStreamStruct {
    public String m_strType;
    public String m_strLabel;
    public String m_strState;
    public String m_strfmt;
    public String m_strIP;
    public int m_nPort;
    public String m_strID;
    public String m_strDisplayText;
    public boolean m_bOpened;
    public boolean m_bOK;
    public int m_nExpire;
    public int m_nSSRC;

    public AMediaStreamStruct(){
        m_strType="";
        m_strLabel="";
        m_strState="";
        m_strfmt="";
        m_strIP="";
        m_nPort=-1;
        m_strID="";
        m_strDisplayText="";
        // m_bOK starts true and m_bOpened starts false, so a new stream counts as healthy but not
        // yet open; port, expiry and SSRC start at -1.
        m_bOK=true;
        m_bOpened=false;  //当前已打开？
        m_nExpire=-1; //过期检查之间的时间（ms）
        m_nSSRC=-1;
    }
}
