/*
 * Carries one serializable notification: message type, response code, media channel details,
 * session and peer, supported media formats and the presence list.
 */
package cn.taldabex.common;

import java.io.Serializable;
import java.util.ArrayList;

public class AStackNotify implements Serializable{

	/**
	 * Fixed at 1, so serialized forms stay compatible only while this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**消息类型*/
	public int m_nMessageType = 0;
	/**消息错误码*/
	public int m_nResponseCode = -1;
    /**视频通道*/	
	public int m_nChannelID = 0;
	/**子通道*/	
    public int m_nSubMediaID = 0;
    /**是否是本地的要求视频请求*/
    public boolean m_bRequest = false;
    /**硬盘可用状态 0-未知 1-可用 2-不可用*/
   	public int m_nDiskState = 0;
	/**会话标识*/	
    public String m_strSessionID = "";
	/**对端呼叫号码*/	
    public String m_strPeerName = "";
	
	/**支持的格式、编码*/	
    public ASupportMedias m_SupportMedias = new ASupportMedias();

    /**用户在线列表*/
    public ArrayList<APresenceItem> m_PresenceList = new ArrayList<APresenceItem>();
}
