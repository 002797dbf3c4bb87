/*
 * Serializable reply that carries the request's version, account, template and identity strings
 * next to a response code; unlike the request it has no state, update time or history record.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateThoracodyniaResponse implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public int m_nResponseCode = -1;
	 public String m_strVersion = "";
	 public String m_strHospitalAccount = "";
	 public String m_strFrom = "";
	 public String m_strType = "";
	 public String m_strTemplateId = "";
	 public String m_strTID = "";
	 public String m_strPID = "";
	 public String m_strRole = "";
}
