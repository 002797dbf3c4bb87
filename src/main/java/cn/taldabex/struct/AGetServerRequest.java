/*
 * Request holding a user name and a password as plain strings, beside m_nSeq.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetServerRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strUserName = "";
	public String m_strPassword = "";
}
