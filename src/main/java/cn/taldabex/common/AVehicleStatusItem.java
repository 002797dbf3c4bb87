package cn.taldabex.common;

//车辆状态结构体
public class AVehicleStatusItem {
	//  名称
	public String m_strName                    					=   "";
	//  实际值
	public String m_strValue     						=   "";
	//  最大值
	public String m_strMaxValue     						=   "";
	//  最小值
	public String m_strMinValue     						=   "";
	//  单位
	public String m_strUnit     						=   "";
	
}
