/*
 * Serializable request with a sequence number, type and op strings, and m_strEID, m_strAID and
 * m_strRID.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateCallRecordRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;	
	public String m_strType = "";
	public String m_strOp = "";
	public String m_strEID = "";
	public String m_strAID = "";
	public String m_strRID = "";
}
