/*
 * Wraps a single public string that the constructor sets empty.
 */
package cn.taldabex.common;

public class AJKDA_GERENJWGMS
{
	public AJKDA_GERENJWGMS()
	{
		m_strGuoMinYMC = "";												// 过敏原名称
	}

	public String	m_strGuoMinYMC;
}
