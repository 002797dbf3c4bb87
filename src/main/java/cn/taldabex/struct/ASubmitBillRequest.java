/*
 * Serializable request pairing an m_strTID string with one ABillInfo that is created fresh for
 * each instance.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ABillInfo;

import java.io.Serializable;

public class ASubmitBillRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strTID = "";
	public ABillInfo m_pBill = new ABillInfo();
}
