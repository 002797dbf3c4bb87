/*
 * Describes one conference: password, state and version, entity and subject, patient name, host,
 * media streams and the other users. The host and both lists are created with the object.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AConferenceStruct {
	public String m_strPassword         = "";
	/**
	 * Unlike the other object fields, no state object is created here, so this stays null until
	 * assigned and readers must check it.
	 */
	public AConferenceState m_ConfState;
	/**
	 * With no initializer, this int defaults to 0.
	 */
	public int m_nID                    ;//唯一标示ID，ConfState ,ConfUserState,DeviceState等与会议相关的消息，之后会被废弃	
	public String m_strState            = ""; //会议状态 ：OPEN ，close
	public String m_strEntity           = ""; //唯一标示ID，后续sip消息
	public String m_strSubject          = ""; //会议简称
	public String m_strPatientName      = ""; //病患名称
	public int m_nVersion               = 0;
	public boolean m_bOn                = false;
	public int m_nPatientID             = 0;//===废弃
	public int m_nUserExpire            = 0;//用户数量
	public AHostInfo m_HostInfo         = new AHostInfo();	//会议主持者
	public ArrayList<AMediaStreamStruct> m_Medias = new ArrayList<AMediaStreamStruct> ();  //媒体流信息列表
	public ArrayList<AUserStruct> m_Users = new ArrayList<AUserStruct> ();   //会议中其他用户信息列表
	
}
