/*
 * Serializable reply holding a sequence number and a response code, each starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateVehicleDutyInfoResponse implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public int m_nResponseCode = -1;
}
