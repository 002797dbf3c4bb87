/*
 * Holds two code strings and one date string, kept as plain text with no format check and all
 * empty at first.
 */
package cn.taldabex.common;

public class AJKDA_GREENCRB_AIZIBINGBGK
{
	public AJKDA_GREENCRB_AIZIBINGBGK()
	{
		m_strChuanRanLBDM = "";
		m_strChuanRanMCDM = "";
		m_strAiZiBZDRQ = "";
	}

	public String	m_strChuanRanLBDM;										// 传染病类别代码
	public String	m_strChuanRanMCDM;										// 传染病名称代码
	public String	m_strAiZiBZDRQ;											// 艾滋病诊断日期

}
