/*
 * Holds five public strings with no logic. Declaring them below the constructor changes nothing,
 * since the constructor body still sets each one empty before any caller sees the object.
 */
package cn.taldabex.common;

public class AJKDA_GERENJKDA
{
	public AJKDA_GERENJKDA()
	{
		m_strHuanZheXM = "";												// 患者姓名
		m_strChuShengRQ = "";												// 出生日期
		m_strLianXiRXM = "";												// 联系人姓名
		m_strLianXiRGX = "";												// 联系人关系
		m_strLianXiRDH = "";												// 联系人电话
	}

	public String	m_strHuanZheXM;											// 患者姓名
	public String	m_strChuShengRQ;										// 出生日期
	public String	m_strLianXiRXM;											// 联系人姓名
	public String	m_strLianXiRGX;											// 联系人关系
	public String	m_strLianXiRDH;											// 联系人电话
}
