/*
 * Describes one department: its ID and parent ID, names, phone, area and type fields. It also
 * holds the employees and vehicles belonging to it. Both lists are created empty for each
 * instance, so callers can append without null checks.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class ADepartmentInfo {
	public String m_strID                    = ""; // 科室ID
	public String m_strType                  = "";
	public String m_strName                  = ""; // 科室名称
	public String m_strParentID              = ""; // 院、单位ID
	public String m_strAccount               = "";
	public String m_strPhone                 = "";
	public String m_strShortName             = "";
	public String m_strArea                  = "";
	public String m_strSubType               = "";
	public ArrayList<AEmployeeInfo> m_listEmployee = new ArrayList<AEmployeeInfo> ();               
	public ArrayList<AVehicleInfo>  m_listVehicle  = new ArrayList<AVehicleInfo>  (); 
}
