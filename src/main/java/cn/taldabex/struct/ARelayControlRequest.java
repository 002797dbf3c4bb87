/*
 * Serializable request with a sequence number, a command string, account, relay server and channel
 * strings, and send IP and port pairs for CU and PU.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ARelayControlRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strCMD = "";
	public String m_strCUAccountName = "";
	public String m_strCUDomain = "";
	public String m_strRelayServer = "";
	public String m_strChannelID = "";
	public String m_strCUSendIP = "";
	public String m_strCUSendPort = "";
	public String m_strPUSendIP = "";
	public String m_strPUSendPort = "";
}
