/*
 * Reply with the same cmd, TID, PID and AListItem list fields as AGetDBItemRequest, plus a
 * response code starting at -1.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetDBItemResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strCmd = "";
	public String m_strTID = "";
	public String m_strPID = "";
	public ArrayList<AListItem> m_listItems = new ArrayList<AListItem>();
}
