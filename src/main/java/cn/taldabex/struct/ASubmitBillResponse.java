/*
 * Serializable reply with a response code plus m_strReason, m_strTID and m_strBID strings, all
 * empty by default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ASubmitBillResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strReason = "";
	public String m_strTID = "";
	public String m_strBID = "";
}
