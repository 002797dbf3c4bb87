/*
 * Serializable request with m_strTID, m_strPID and m_strID strings plus one ABillInfo created for
 * each instance.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ABillInfo;

import java.io.Serializable;

public class AUpdateBillRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strTID = "";
	public String m_strPID = "";
	public String m_strID = "";
	public ABillInfo m_pBill = new ABillInfo();
}
