/*
 * Serializable request tying a vehicle and two identifiers to a test date and a type string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUseDrugRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strVehicle = "";
	 public String m_strTID = "";
	 public String m_strPID = "";
	 public String m_strTestdate = "";
	 public String m_strType = "";
}
