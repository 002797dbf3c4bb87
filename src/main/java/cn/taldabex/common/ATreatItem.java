package cn.taldabex.common;

//治疗用药结构体
public class ATreatItem {
	//  患者ID
	public String m_strPatientID 		= "";
	//  就诊时间
	public String m_strTreatTime 		= "";
	//  用药名称
	public String m_strMedicine 		= "";
	//  用量
	public String m_strDosage 			= "";
	//  用药方法
	public String m_strUseMethod 		= "";
	
}
