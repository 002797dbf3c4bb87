/*
 * Serializable request naming one ID and a usage type under a sequence number.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateVeInfoRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strID = "";
	 public String strUsageType = ""; // 使用 / 释放
}
