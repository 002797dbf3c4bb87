/*
 * Carries one triage input snapshot: vital readings, awareness, nrs score, trauma sign and chosen
 * complaint, plus the resulting level.
 */
package cn.taldabex.common;

/**
 * Readings such as pressures and temperature are kept as strings, so any parsing or range check
 * happens outside this class.
 */
public class ATriageKnowledgeItem {
	//  TID
	public String m_strTID                  =   "";
	//  PID
	public String m_strPID                  =   "";
	//  创建时间
	public String m_strCreateTime       	=   "";
	//  血氧饱和度
	public String m_strBloodOxygenSaturation =   "";
	//  心跳
	public String m_strBeatingOfHeart       =   "";
	//  体温
	public String m_strBodyTemperature       =   "";
	//  呼吸
	public String m_strBreathing       =   "";
	//  收缩压
	public String m_strSystolicPressure       =   "";
	//  舒张压
	public String m_strDiastolicPressure       =   "";
	//  意识 1（意识清醒0，意识不清1）
	public String m_strAwareness       =   "";
	//  nrs评分
	public String m_strNrs       =   "";
	//  创伤标志
	public String m_strTraumaSign       =   "";
	//  主诉id
	public String m_strMainComplaintId       =   "";
	//  主诉名称
	public String m_strMainComplaintName       =   "";
	//  主诉code
	public String m_strMainComplaintCode       =   "";
	//  等级
	public String m_strTriageLevel       =   "";
}
