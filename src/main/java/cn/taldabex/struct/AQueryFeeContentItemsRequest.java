/*
 * Serializable query holder carrying only a sequence number, which starts at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AQueryFeeContentItemsRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
}
