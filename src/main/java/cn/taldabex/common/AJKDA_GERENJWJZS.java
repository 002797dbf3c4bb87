/*
 * Holds three parallel description strings with no logic, all set empty by the constructor so that
 * none reads as null.
 */
package cn.taldabex.common;

public class AJKDA_GERENJWJZS
{
	public AJKDA_GERENJWJZS()
	{
		m_strFuQinJBMS = "";												// 父亲具体描述
		m_strMuQinJBMS = "";												// 母亲具体描述
		m_strXiongDiJMJBMS = "";											// 兄弟姐妹具体描述
	}

	public String	m_strFuQinJBMS;											// 父亲具体描述
	public String	m_strMuQinJBMS;											// 母亲具体描述
	public String	m_strXiongDiJMJBMS;										// 兄弟姐妹具体描述
}
