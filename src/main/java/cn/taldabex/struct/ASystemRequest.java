/*
 * Serializable generic request: a command string, from and to strings and nine numbered parameter
 * strings, all empty by default, with no typed field for any particular command.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ASystemRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strCommand = "";
	public String m_strFrom = "";
	public String m_strTo = "";
	public String m_strParam1 = "";
	public String m_strParam2 = "";
	public String m_strParam3 = "";
	public String m_strParam4 = "";
	public String m_strParam5 = "";
	public String m_strParam6 = "";
	public String m_strParam7 = "";
	public String m_strParam8 = "";
	public String m_strParam9 = "";
}
