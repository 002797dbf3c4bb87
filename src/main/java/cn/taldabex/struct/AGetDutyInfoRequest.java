/*
 * Request whose only payload is the m_strDutyID string, with m_nSeq starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetDutyInfoRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strDutyID = "";	// 多个职位用,隔开
}
