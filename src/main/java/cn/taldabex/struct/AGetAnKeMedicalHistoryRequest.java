/*
 * Request carrying only m_nSeq, initially -1, and the m_strPID string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetAnKeMedicalHistoryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strPID = "";
}
