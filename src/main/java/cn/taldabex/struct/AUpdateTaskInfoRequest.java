/*
 * Serializable request pairing three identifier strings with a list of item records under a
 * sequence number.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AUpdateTaskInfoRequest implements Serializable 
{ 

	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strEID = "";
	 public String m_strAID = "";
	 public String m_strTID = "";
	 /**
	  * Starts empty, not null.
	  */
	 public ArrayList<AListItem> m_listItems = new ArrayList<AListItem>();
}
