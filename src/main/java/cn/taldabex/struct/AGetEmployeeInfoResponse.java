/*
 * Reply returning one AEmployeeInfo, created eagerly so it is non-null even when nothing is filled
 * in.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmployeeInfo;

import java.io.Serializable;

public class AGetEmployeeInfoResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public AEmployeeInfo m_Employee = new AEmployeeInfo();
}
