/*
 * Serializable request naming a vehicle, local time, duty ID, type and operator, all as strings
 * defaulting to empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AVehicleDutyRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strVehicle = "";
	 public String m_strLocalTime = "";
	 public String m_strDutyID = "";
	 public String m_strType = "";
	 public String m_strOperator = "";
}
