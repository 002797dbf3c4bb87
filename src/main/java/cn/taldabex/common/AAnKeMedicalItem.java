package cn.taldabex.common;

/**
 * One entry of AAnKeMedicalHistory.m_listItems. The order, count and time fields are text.
 */
public class AAnKeMedicalItem {
	public String m_strPatientRecordID = ""; //患者记录ID
	public String m_strTROrder = ""; //排序
	public String m_strProjectID = ""; //项目编号
	public String m_strMeasureContent = ""; //医嘱文字描述
	public String m_strIsDoctorAdvice = ""; //是否医嘱
	public String m_strResponsClassify = ""; //医嘱内容分类
	public String m_strValuation = ""; // 医嘱参考收费
	public String m_strUnits = "";	//单位
	public String m_strResults = "";	//结果
	public String m_strDoTime = "";	//执行时间
	public String m_strNumber = "";	//数量
	public String m_strDoOrder = "";	//排次
	public String m_strPlace = "";	//执行地点
}
