/*
 * Holds seven public strings for one record, all empty after construction so none reads as null
 * until reassigned.
 */
package cn.taldabex.common;

public class AJKDA_GREENNMZF_JIBINGBGK
{
	public AJKDA_GREENNMZF_JIBINGBGK()
	{
		m_strHuanZheXM = "";                   //患者姓名
		m_strXingBie = "";                     //性别
		// The two dates are plain text, with no parsing or ordering check.
		m_strFaXianRQ = "";                    //发现日期
		m_strQueZhenRQ = "";                   //确诊日期
		m_strZhiLiaoQK = "";                   //治疗情况
		// m_strManZuFLXMC and m_strBingFaZXSMC hold names only, with no matching code fields in
		// this class.
		m_strManZuFLXMC = "";                  //艾滋病毒暴露方式类型名称
		m_strBingFaZXSMC = "";                 //伴发症像（现状）名称
	}
	public String	m_strHuanZheXM;                   //患者姓名
	public String	m_strXingBie;                     //性别
	public String	m_strFaXianRQ;                    //发现日期
	public String	m_strQueZhenRQ;                   //确诊日期
	public String	m_strZhiLiaoQK;                   //治疗情况
	public String	m_strManZuFLXMC;                  //艾滋病毒暴露方式类型名称
	public String	m_strBingFaZXSMC;                 //伴发症像（现状）名称
	
}
