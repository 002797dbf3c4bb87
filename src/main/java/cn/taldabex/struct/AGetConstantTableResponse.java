/*
 * Reply mirroring AGetConstantTableRequest's command and five parameter fields, adding a response
 * code and a list of AConstantTable objects where the request lists plain strings.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AConstantTable;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetConstantTableResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strCommand = "";
	public String m_strParam1 = "";
	public String m_strParam2 = "";
	public String m_strParam3 = "";
	public String m_strParam4 = "";
	public String m_strParam5 = "";
	public ArrayList<AConstantTable> m_listTables = new ArrayList<AConstantTable>();
}
