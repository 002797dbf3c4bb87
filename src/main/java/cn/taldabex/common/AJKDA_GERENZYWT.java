/*
 * Wraps one public string, set empty by the constructor.
 */
package cn.taldabex.common;

public class AJKDA_GERENZYWT
{
	public AJKDA_GERENZYWT()
	{
		m_strZhuYaoWTMC = "";												// 患者主要问题
	}

	public String	m_strZhuYaoWTMC;										// 患者主要问题
}
