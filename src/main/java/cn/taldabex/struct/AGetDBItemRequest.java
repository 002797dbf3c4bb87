/*
 * Request pairing a command string and TID/PID strings with a list of AListItem entries, the same
 * item type AGetDBItemResponse uses.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetDBItemRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strCmd = "";
	public String m_strTID = "";
	public String m_strPID = "";
	public ArrayList<AListItem> m_listItems = new ArrayList<AListItem>();
}
