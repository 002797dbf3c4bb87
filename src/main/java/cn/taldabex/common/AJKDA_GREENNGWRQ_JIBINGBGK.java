/*
 * Holds seven public strings for one record, all empty after construction, with no logic.
 */
package cn.taldabex.common;

public class AJKDA_GREENNGWRQ_JIBINGBGK
{
	public AJKDA_GREENNGWRQ_JIBINGBGK()
	{
		m_strJiBingZL = "";                    //疾病种类
		m_strFaXianRQ = "";                    //发现日期
		m_strQueZhenRQ = "";                   //确诊日期
		m_strXianBingS = "";                   //现病史
		// The flag and the description are independent strings, and no code here links them.
		m_strGuoMinSBZ = "";                   //过敏史标志
		m_strGuoMinSMS = "";                   //过敏史描述
		m_strGaoWeiLX = "";                    //高危类型
	}
	public String	m_strJiBingZL;                    //疾病种类
	/**
	 * The two date strings are unparsed text, so nothing keeps m_strFaXianRQ no later than
	 * m_strQueZhenRQ.
	 */
	public String	m_strFaXianRQ;                    //发现日期
	public String	m_strQueZhenRQ;                   //确诊日期
	public String	m_strXianBingS;                   //现病史
	public String	m_strGuoMinSBZ;                   //过敏史标志
	public String	m_strGuoMinSMS;                   //过敏史描述
	public String	m_strGaoWeiLX;                    //高危类型
	
}
