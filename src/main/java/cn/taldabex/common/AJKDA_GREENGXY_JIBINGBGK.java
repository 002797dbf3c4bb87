/*
 * Holds nine public strings for one record, all set empty by the constructor; dates and codes are
 * kept as unchecked text.
 */
package cn.taldabex.common;

public class AJKDA_GREENGXY_JIBINGBGK
{
	public AJKDA_GREENGXY_JIBINGBGK()
	{
		m_strGaoXueYLXMC = "";                 //高血压类型名称
		m_strFenCengJB = "";                   //分层级别
		m_strXianBingS = "";                   //现病史
		// The flag and its description are independent strings, and no code here relates one to
		// the other.
		m_strGuoMinSBZ = "";                   //过敏史标志
		m_strGuoMinSMS = "";                   //过敏史描述
		// A code and a name are stored side by side, with no lookup between them.
		m_strBingFaZXSDM = "";                 //伴发症像(现状)代码
		m_strBingFaZXSMC = "";                 //伴发症像(现状)名称
		m_strShouCiZDRQ = "";                  //首次诊断日期
		m_strQueZhenRQ = "";                   //确诊日期
	}
	public String	m_strGaoXueYLXMC;                 //高血压类型名称
	public String	m_strFenCengJB;                   //分层级别
	public String	m_strXianBingS;                   //现病史
	public String	m_strGuoMinSBZ;                   //过敏史标志
	public String	m_strGuoMinSMS;                   //过敏史描述
	public String	m_strBingFaZXSDM;                 //伴发症像(现状)代码
	public String	m_strBingFaZXSMC;                 //伴发症像(现状)名称
	public String	m_strShouCiZDRQ;                  //首次诊断日期
	public String	m_strQueZhenRQ;                   //确诊日期
}
