/*
 * Reply returning only m_nSeq, a response code and a single state string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetAvailableRFIDResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strState = "";
}
