/*
 * Reply with exactly the fields of AGetDutyInfoResponse, yet a separate class, so Java
 * deserialization will not turn one into the other. The employee list starts empty.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmployeeDutyInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetDutyRosterResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strID = "";
	public String m_strType = "";	//DAY_DUTY
	public String m_strStartTime = "";
	public String m_strStopTime = "";
	public String m_strState = "";
	public ArrayList<AEmployeeDutyInfo> m_listEmployee = new ArrayList<AEmployeeDutyInfo>();
}
