/*
 * Request carrying six lookup strings, JGID, ZYHM, ID, PID, card ID and user name, each starting
 * empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEHRRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strJGID = "";
	public String m_strZYHM = "";
	public String m_strID = "";
	public String m_strPID = "";
	public String m_strCardID = "";
	public String m_strUserName = "";
}
