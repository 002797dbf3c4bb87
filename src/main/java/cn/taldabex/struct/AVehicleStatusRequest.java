/*
 * Serializable request reporting a vehicle by name and plate number at a given time, with a list
 * of AVehicleStatusItem entries.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AVehicleStatusItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AVehicleStatusRequest implements Serializable 
{ 

	 private static final long serialVersionUID = 1L; 
	 public int m_nSeq = -1;
	 public String m_strVehicleName = "";
	 public String m_strPlateNum = "";
	 public String m_strTime = "";
	 /**
	  * Starts empty, not null.
	  */
	 public ArrayList<AVehicleStatusItem> m_VehicleStatusItemList = new ArrayList<AVehicleStatusItem>();
}
