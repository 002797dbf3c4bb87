/*
 * Serializable reply whose five strings have no initializer and so start as null, while the two
 * ints start at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateMedicalHistoryResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strTID;
	public String m_strPID;
	public String m_strState;
	public String m_strEMRTemplateID;
	public String m_strEMRTemplateVersion;
}
