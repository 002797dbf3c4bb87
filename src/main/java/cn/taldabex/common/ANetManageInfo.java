/*
 * Summary of one client as received by the network management server: account, display name and
 * seat, app type, IP and port, login time, online and work state, and host figures for memory,
 * disk, ports, users, online hours, CPU and network traffic. It also holds log content with begin
 * and end times, the client's log files and a config file. The constructor zeroes every number,
 * empties every string and creates an empty log-file list.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//网络管理服务器收到的消息概要数据结构
public class ANetManageInfo {

    public String m_strUserName; //用户账号
    public String m_strDisplayName; //为了显示的用户名称
    public String m_strSeatNo; //坐席号码

    /**
     * Starts as AEnum.AAppType.app_null rather than null, so a switch on it does not throw on a
     * new object.
     */
    public AEnum.AAppType m_eAppType;
    public String m_strIP;
    public String m_strPort;
    public String m_strLoginTime;
    public String m_strOnlineState;
    public String m_strWorkState;
    /**
     * The only long field; the other counters are int, and CPU, traffic and online hours are
     * float.
     */
    public long m_nCurrentTime;
    public int m_nAllMem;
    public int m_nUsedMem;
    public int m_nAllSpace;
    public int m_nUsedSpace;
    public int m_nPorts;
    public int m_nOnlineUsers;
    public float m_fOnlineHours;
    public float m_fCPU;
    public float m_fRX;
    public float m_fTX;
    public float m_fRXPS;
    public float m_fTXPS;

    public String m_strLogContent;
    public String m_strLogBeginTime;
    public String m_strLogEndTime;

    /**
     * Each entry holds a file name and a size in KB; the list starts empty.
     */
    public ArrayList<ALogFileItem> m_listLogFiles;

    public String m_strConfigFile;

    public ANetManageInfo(){
        m_strUserName="";
        m_strDisplayName="";
        m_strSeatNo="";
        m_eAppType=AEnum.AAppType.app_null;
        m_strIP="";
        m_strPort="";
        m_strLoginTime="";
        m_strOnlineState="";
        m_strWorkState="";

        m_nCurrentTime=0;
        m_nAllMem=0;
        m_nUsedMem=0;
        m_nAllSpace=0;
        m_nUsedSpace=0;
        m_nPorts=0;
        m_nOnlineUsers=0;
        m_fOnlineHours=0;
        m_fCPU=0;
        m_fRX=0;
        m_fTX=0;
        m_fRXPS=0;
        m_fTXPS=0;

        m_strLogContent="";
        m_strLogBeginTime="";
        m_strLogEndTime="";

        m_listLogFiles=new ArrayList<>();

        m_strConfigFile="";
    }
}
