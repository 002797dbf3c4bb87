/*
 * Generic table query: a command string, five positional parameter strings and a string list in
 * m_arrTables that starts empty, so one message shape serves many commands.
 */
package cn.taldabex.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetConstantTableRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strCommand = "";
	public String m_strParam1 = "";
	public String m_strParam2 = "";
	public String m_strParam3 = "";
	public String m_strParam4 = "";
	public String m_strParam5 = "";
	public ArrayList<String> m_arrTables = new ArrayList<String>();
}
