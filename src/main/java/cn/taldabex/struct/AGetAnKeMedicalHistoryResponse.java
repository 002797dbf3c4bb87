/*
 * Reply pairing a state string with one AAnKeMedicalHistory, created eagerly so a new response
 * never holds null there.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAnKeMedicalHistory;

import java.io.Serializable;

public class AGetAnKeMedicalHistoryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strState = "";
	public AAnKeMedicalHistory m_pMedicalHistoryInfo = new AAnKeMedicalHistory();	
}
