package cn.taldabex.common;

/************************** 志愿服务人员定义 ***************************/
//志愿者列表结构体
public class AVolunteerItem {
	//  名称
	public String m_strName                    					=   "";
}
