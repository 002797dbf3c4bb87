/*
 * Serializable reply carrying a sequence number, a response code, the command, account, relay
 * server and channel strings, and receive IP and port strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ARelayControlResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strCMD = "";
	public String m_strCUAccountName = "";
	public String m_strRelayServer = "";
	public String m_strChannelID = "";
	public String m_strRecvCUIP = "";
	public String m_strRecvCUPort = "";
	public String m_strRecvPUIP = "";
}
