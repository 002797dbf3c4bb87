/*
 * Request with one int key, m_nMedicalHisID, starting at -1 like m_nSeq.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetFeeItemsRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nMedicalHisID = -1;
}
