/*
 * Reply pairing a state string with one AHaiDianMedicalHistory, created eagerly so a new response
 * holds no null there.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AHaiDianMedicalHistory;

import java.io.Serializable;

public class AGetHaiDianMedicalHistoryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strState = "";
	public AHaiDianMedicalHistory m_pMedicalHistoryInfo = new AHaiDianMedicalHistory();
}
