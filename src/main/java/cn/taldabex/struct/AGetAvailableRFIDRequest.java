/*
 * Request with a user name string and a state string; no RFID value is carried in.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetAvailableRFIDRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strUserName = "";
	public String m_strState = "";
}
