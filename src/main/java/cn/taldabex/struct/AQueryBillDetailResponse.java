/*
 * Serializable reply holding a sequence number, a response code, m_strBillID and a list of
 * ABillDetailItem entries.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ABillDetailItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AQueryBillDetailResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strBillID = "";
	/**
	 * Allocated empty for each instance.
	 */
	public ArrayList<ABillDetailItem> m_listBillDetailItem = new ArrayList<ABillDetailItem>();
}
