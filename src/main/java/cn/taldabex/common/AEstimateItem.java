/*
 * Plain holder for one assessment entry: public string fields with no logic, filled and read
 * directly by other code.
 */
package cn.taldabex.common;

public class AEstimateItem
{
	
	public AEstimateItem()
	{
		m_strType = "";
		m_strCondition = "";
		m_strDiagnosis = "";
		m_strKillip = "";
		m_strEstimater = "";
		m_strEstimateTime = "";
		m_strResult = "";
		m_strCode = "";
	}
	
	public String m_strType; // 评估类型
	/**
	 * The constructor does not set this field, so it starts as null while every other field starts
	 * as an empty string.
	 */
	public String m_strDestination; // 去向
	public String m_strCondition; // 接诊情况（病情等级）
	public String m_strDiagnosis; // 初步诊断
	public String m_strKillip; // Killip分级
	public String m_strEstimater; // 评估人
	public String m_strEstimateTime; // 评估时间
	public String m_strResult; // 评估结果
	
	public String m_strCode; // 病情等级代码
}
