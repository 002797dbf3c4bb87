/*
 * Query by EID, level, begin time, end time and address strings plus the m_bNotEnd flag, which
 * starts false; the times are plain strings, unparsed here.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEmergencyInfoRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strEID = "";
	public String m_strLevel = "";	//急救等级
	public boolean m_bNotEnd = false;
	public String m_strBeginTime = "";
	public String m_strEndTime = "";
	public String m_strAddress = "";
}
