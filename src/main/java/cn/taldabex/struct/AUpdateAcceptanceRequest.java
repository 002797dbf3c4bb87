/*
 * Serializable update request with m_strEID and m_strAID strings and a list of AListItem entries,
 * allocated empty.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AUpdateAcceptanceRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strEID = "";
	public String m_strAID = "";
	public ArrayList<AListItem> m_listItems = new ArrayList<AListItem>();
}
