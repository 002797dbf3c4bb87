/*
 * Serializable reply holding a sequence number, a response code and the m_strCarno and
 * m_strPatientid strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class APublishBloodBreathResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strCarno = "";
	public String m_strPatientid = "";
}
