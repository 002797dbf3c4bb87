/*
 * Serializable request like the AnKe variant, but adding m_strEMRTemplateID and wrapping one
 * AHaiDianMedicalHistory object created for each instance.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AHaiDianMedicalHistory;

import java.io.Serializable;

public class AUpdateHaiDianMedicalHistoryRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strState = "";
	public String m_strUpdateTime = "";
	public String m_strEMRTemplateID = "";
	public AHaiDianMedicalHistory m_pMedicalHistoryInfo = new AHaiDianMedicalHistory();
}
