/*
 * Request whose only payload is one EID string, beside m_nSeq.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEmergencyRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strEID = "";
}
