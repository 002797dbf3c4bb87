/*
 * Describes one branch by ID, type, name, parent ID and account, with its ambulances held in a
 * list that starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class ABranchInfo {
	public String m_strID      = "";
	public String m_strType    = "";
    public String m_strName    = "";
    public String m_strParentID = "";
    public String m_strAccount = "";
    public ArrayList<AVehicleInfo> listAmbulances = new ArrayList<AVehicleInfo> ();
}
