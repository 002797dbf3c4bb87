/*
 * Serializable request wrapping a single ADeviceHandOverInfo, created non-null, under a sequence
 * number.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADeviceHandOverInfo;

import java.io.Serializable;

public class AVeShiftChangeRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public ADeviceHandOverInfo m_Info = new ADeviceHandOverInfo();
}
