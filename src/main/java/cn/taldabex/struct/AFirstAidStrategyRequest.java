/*
 * Request carrying one first-aid strategy record: the EID/AID/TID/PID identifier strings, creator,
 * creation time, level and strategy strings, and a list of AInterlocutionItem entries that starts
 * empty.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AInterlocutionItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AFirstAidStrategyRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strEID = "";
	public String m_strAID = "";
	public String m_strTID = "";
	public String m_strPID = "";
	public String m_strCreater = "";
	public String m_strCreateTime = "";
	public String m_strLevel = "";
	public String m_strStrategy = "";
	public ArrayList<AInterlocutionItem> m_InterlocutionList = new ArrayList<AInterlocutionItem>();
}
