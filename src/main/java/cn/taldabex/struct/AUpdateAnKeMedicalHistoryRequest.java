/*
 * Serializable request carrying state and update-time strings and one AAnKeMedicalHistory object
 * created for each instance.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAnKeMedicalHistory;

import java.io.Serializable;

public class AUpdateAnKeMedicalHistoryRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strState = "";
	public String m_strUpdateTime = "";
	public AAnKeMedicalHistory m_pMedicalHistoryInfo = new AAnKeMedicalHistory();
}
