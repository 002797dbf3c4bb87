/*
 * Holds six code strings and one date for a single record, all plain text with no validation, each
 * set empty by the constructor.
 */
package cn.taldabex.common;

public class AJKDA_GREENCRB_JIEHEBINGBGK
{
	public AJKDA_GREENCRB_JIEHEBINGBGK()
	{
		m_strBingLiFLDM = "";
		m_strBingLiLXDM = "";
		m_strChuanRanLBDM = "";
		m_strChuanRanMCDM = "";
		m_strJieHeBZZDM = "";
		m_strZhenDuanJGDM = "";
		m_strQueZhenRQ = "";
	}

	public String	m_strBingLiFLDM;										// 病理分类代码
	public String	m_strBingLiLXDM;										// 病理类型代码
	public String	m_strChuanRanLBDM;										// 传染病类别代码
	public String	m_strChuanRanMCDM;										// 传染病名称代码
	/**
	 * Codes are stored as given, and this class maps none of them to names.
	 */
	public String	m_strJieHeBZZDM;										// 结核病诊断代码
	public String	m_strZhenDuanJGDM;										// 诊断结果代码
	public String	m_strQueZhenRQ;											// 确诊日期
}
