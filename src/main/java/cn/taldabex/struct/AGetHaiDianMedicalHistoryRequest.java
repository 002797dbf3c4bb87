/*
 * Same shape as AGetAnKeMedicalHistoryRequest: m_nSeq starting at -1 and one PID string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetHaiDianMedicalHistoryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strPID = "";
}
