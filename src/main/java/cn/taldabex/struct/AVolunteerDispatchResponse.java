/*
 * Serializable reply carrying a response code, a dispatcher string and three identifier strings
 * under a sequence number.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AVolunteerDispatchResponse implements Serializable 
{  
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public int m_nResponseCode = -1;
	 public String m_strDispatcher = "";
	 public String m_strEID = "";
	 public String m_strAID = "";
	 public String m_strTID = "";
}
