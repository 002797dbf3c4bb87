/*
 * Holds seven public strings for one record, each set empty by the constructor so readers never
 * meet null after construction.
 */
package cn.taldabex.common;

public class AJKDA_GREENNCZ_JIBINGBGK
{
	public AJKDA_GREENNCZ_JIBINGBGK()
	{
		m_strHuanZheXM = "";                   //患者姓名
		m_strZhengJianHM = "";                 //证件号码
		m_strXingBie = "";                     //性别
		m_strGuanXinBZD = "";                  //冠心病诊断
		m_strNaoCuZZD = "";                    //脑卒中诊断
		m_strFaBingRQ = "";                    //发病日期
		m_strQueZhenRQ = "";                   //确证日期
	}
	public String	m_strHuanZheXM;                   //患者姓名
	public String	m_strZhengJianHM;                 //证件号码
	public String	m_strXingBie;                     //性别
	/**
	 * m_strGuanXinBZD and m_strNaoCuZZD are independent, and nothing requires one, both or neither
	 * of them to be filled.
	 */
	public String	m_strGuanXinBZD;                  //冠心病诊断
	public String	m_strNaoCuZZD;                    //脑卒中诊断
	public String	m_strFaBingRQ;                    //发病日期
	public String	m_strQueZhenRQ;                   //确证日期
	
}
