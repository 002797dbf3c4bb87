/*
 * Holds three description strings, each empty after construction; nothing ties them together
 * beyond this object.
 */
package cn.taldabex.common;

// 个人既往手术、外伤、输血
public class AJKDA_GERENJWS
{
	public String	m_strShouShuS;											// 手术描述
	public String	m_strWaiShangS;											// 外伤描述
	public String	m_strShuXueS;											// 输血描述

	public AJKDA_GERENJWS()
	{
		m_strShouShuS = "";
		m_strWaiShangS = "";
		m_strShuXueS = "";
	}

}
