package cn.taldabex.common;

import java.util.ArrayList;

public class APlanInfo {
	/** 患者唯一标识ID*/
	public String m_strPID = "";
	
	/**角色类型*/
	public String m_strTID = "";
	
	/**使用车辆*/
	public String m_strVehicle = "";
	
	/**主诉*/
	public String m_strMainComp = "";
	
	/**
	 * This field and m_HandlePlan are package-private, so only code in cn.taldabex.common can reach
	 * them. Each instance gets its own objects.
	 */
	AFpsBaseInfoID m_BaseInfoID = new AFpsBaseInfoID();

	public ArrayList<AKeyQResult> m_HistroyKeyQResultList = new ArrayList<AKeyQResult>();
	
	AHandlePlan m_HandlePlan = new AHandlePlan();
}
