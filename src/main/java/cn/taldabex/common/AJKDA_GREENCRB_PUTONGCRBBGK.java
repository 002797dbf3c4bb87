/*
 * Holds the two code strings shared by the other GREENCRB classes, both set empty at construction.
 */
package cn.taldabex.common;

public class AJKDA_GREENCRB_PUTONGCRBBGK
{
	public AJKDA_GREENCRB_PUTONGCRBBGK()
	{
		m_strChuanRanLBDM = "";
		m_strChuanRanMCDM = "";
	}
	
	public String	m_strChuanRanLBDM;										// 传染病类别代码
	public String	m_strChuanRanMCDM;										// 传染病名称代码

}
