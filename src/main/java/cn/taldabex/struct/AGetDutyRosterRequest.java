/*
 * Request carrying a type string and an account string, with m_nSeq starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetDutyRosterRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strType = "";	//DAY_DUTY, NIGHT_DUTY
	public String m_strAccount = "";
}
