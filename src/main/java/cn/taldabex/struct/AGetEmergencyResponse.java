/*
 * Reply with a response code and an initially empty AEmergencyInfo list, named m_listEmergency
 * rather than m_EmergencyList.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmergencyInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetEmergencyResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public ArrayList<AEmergencyInfo> m_listEmergency = new ArrayList<AEmergencyInfo>();
}
