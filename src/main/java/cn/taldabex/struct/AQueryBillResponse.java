/*
 * Serializable reply wrapping one ABillInfo object.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ABillInfo;

import java.io.Serializable;

public class AQueryBillResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the sibling holders, these two ints have no initializer, so they start at 0, not -1.
	 */
	public int m_nSeq;
	public int m_nResponseCode;
	public ABillInfo m_Bill = new ABillInfo();
}
