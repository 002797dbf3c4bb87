/*
 * Reply holding an initially empty list of AEmergencyInfo, the same element type
 * AGetEmergencyResponse returns under m_listEmergency.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmergencyInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetEmergencyInfoResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public ArrayList<AEmergencyInfo> m_EmergencyList = new ArrayList<AEmergencyInfo>();
}
