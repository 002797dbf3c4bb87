/*
 * Serializable query holder carrying a sequence number and an m_strBillID string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AQueryBillDetailRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strBillID = "";
}
