/*
 * Serializable request carrying the identifier strings m_strEID, m_strAID and m_strTID, plus
 * vehicle, operator, reason and time strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AStopTaskRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strEID = "";
	public String m_strAID = "";
	public String m_strTID = "";
	public String m_strVehicle = "";
	public String m_strOperator = "";
	public String m_strOperatorName = "";
	public String m_strReasonType = "";
	public String m_strReason = "";
	public String m_strReasonDesc = "";
	public String m_strTime = "";
}
