/*
 * Reply with user name, account type and realm strings and a list of AServerInfoItem entries that
 * starts empty rather than null.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AServerInfoItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetServerResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strUserName = "";
	public String m_strAccountType = "";
	public String m_strRealm = "";
	public ArrayList<AServerInfoItem> m_listServers = new ArrayList<AServerInfoItem>();
}
