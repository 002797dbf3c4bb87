/*
 * Holds seven public strings for one record, each set empty by the constructor, with no logic.
 */
package cn.taldabex.common;

public class AJKDA_GREENNJSB_JIBINGBGK
{
	public AJKDA_GREENNJSB_JIBINGBGK()
	{
		m_strQueZhenZDMC = "";                   //确证诊断名称
		// The changed name and its date are separate strings, with no check that both are set
		// together.
		m_strGengGaiZDMC = "";                   //更改诊断名称
		m_strGengGaiZDRQ = "";                   //更改诊断日期
		m_strZhiBingXS = "";                     //治病医生
		m_strYongYaoQK = "";                     //用药情况（出院时有效）
		m_strMuQianBQ = "";                      //目前病情（出院时有效）
		m_strBaoLiCS = "";                       //报卡次数
	}
	public String	m_strQueZhenZDMC;                   //确证诊断名称
	public String	m_strGengGaiZDMC;                   //更改诊断名称
	public String	m_strGengGaiZDRQ;                   //更改诊断日期
	public String	m_strZhiBingXS;                     //治病医生
	public String	m_strYongYaoQK;                     //用药情况（出院时有效）
	public String	m_strMuQianBQ;                      //目前病情（出院时有效）
	/**
	 * A count is kept here as a String, so it is not parsed or incremented in this class.
	 */
	public String	m_strBaoLiCS;                       //报卡次数
	
}
