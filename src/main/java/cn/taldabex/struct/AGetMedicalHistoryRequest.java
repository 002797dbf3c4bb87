/*
 * Request carrying m_nSeq and a single PID string, like the AnKe and HaiDian variants.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetMedicalHistoryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strPID = "";
}
