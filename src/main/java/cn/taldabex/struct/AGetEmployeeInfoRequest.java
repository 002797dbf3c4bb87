/*
 * Request with a type string and one key string in m_strID, both starting empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEmployeeInfoRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strType = "";	//ID, AccountName
	public String m_strID = "";	//ID || AccountName
}
