/*
 * Holds two code strings plus a flag and a date, all plain text that starts empty; the flag and
 * the date are independent strings.
 */
package cn.taldabex.common;

public class AJKDA_GREENCRB_JIALIUBGK
{
	public AJKDA_GREENCRB_JIALIUBGK()
	{
		m_strChuanRanLBDM = "";
		m_strChuanRanMCDM = "";
		m_strZhiYuBZ = "";
		m_strZhiYuRQ = "";
	}

	public String	m_strChuanRanLBDM;										// 传染病类别代码
	public String	m_strChuanRanMCDM;										// 传染病名称代码
	public String	m_strZhiYuBZ;											// 治愈标志
	public String	m_strZhiYuRQ;											// 治愈日期

}
