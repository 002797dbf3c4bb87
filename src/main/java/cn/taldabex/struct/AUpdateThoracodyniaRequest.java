/*
 * Serializable request carrying version, hospital account, template, state, update time and
 * identity strings together with one AThoracodyniaMedicalHistory record.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AThoracodyniaMedicalHistory;

import java.io.Serializable;

public class AUpdateThoracodyniaRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strVersion = "";
	 public String m_strHospitalAccount = "";
	 public String m_strFrom = "";
	 public String m_strType = "";
	 public String m_strTemplateId = "";
	 public String m_strState = "";
	 public String m_strUpdateTime = "";
	 public String m_strTID = "";
	 public String m_strPID = "";
	 public String m_strRole = "";
	 /**
	  * Built along with the request, so it is non-null unless someone assigns null.
	  */
	 public AThoracodyniaMedicalHistory m_pThoracodyniaInfo = new AThoracodyniaMedicalHistory();
}
