/*
 * Serializable request combining an AAcceptanceInfo, an ATaskInfo and a list of AVolunteerItem
 * entries under a VID string and a sequence number.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAcceptanceInfo;
import cn.taldabex.common.ATaskInfo;
import cn.taldabex.common.AVolunteerItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AVolunteerDispatchRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strVID = "";
	 public AAcceptanceInfo m_Acceptance = new AAcceptanceInfo();
	 public ATaskInfo m_Task = new ATaskInfo();
	 /**
	  * Both nested objects and this list start non-null.
	  */
	 public ArrayList<AVolunteerItem> m_listVolunteers = new ArrayList<AVolunteerItem>();
}
