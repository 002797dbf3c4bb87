/*
 * Serializable reply to a patient update that carries the request's identifiers and card numbers
 * alongside a response code.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdatePatientResponse implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 /**
	  * Stays -1 unless assigned.
	  */
	 public int m_nResponseCode = -1;
	 public String m_strTID = "";
	 public String m_strPID = "";
	 public String m_strFrom = "";
	 public String m_strRfIdCardNumber = "";
	 public String m_strRegisteredCardNumber = "";
	 public String m_strComments = "";
}
