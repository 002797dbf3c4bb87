/*
 * Wraps one public string, set empty on construction.
 */
package cn.taldabex.common;

public class AJKDA_GERENJWBS
{
	public String	m_strJiBingZDMC;										// 疾病诊断名称

	public AJKDA_GERENJWBS()
	{
		m_strJiBingZDMC = "";
	}

}
