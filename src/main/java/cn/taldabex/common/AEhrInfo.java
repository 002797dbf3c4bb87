/*
 * Holds one person's health-record summary. It covers identity and contact fields, registered and
 * current addresses, blood type, the latest discharge date and diagnosis, chronic-disease fields
 * and a summary, all as strings.
 */
package cn.taldabex.common;

public class AEhrInfo {
	public String m_strGlobID = "";
	public String m_strName = "";
	public String m_strSex = "";
	public String m_strBirthDay = "";
	public String m_strPhone = "";
	public String m_strHuJiAddress = "";
	public String m_strAddress = "";
	public String m_strDetailAddress = "";
	public String m_strState = "";
	public String m_strJob = "";
	public String m_strNation = "";
	public String m_strBloodType = "";
	public String m_strRHNegative = "";
	public String m_strStreet = "";
	public String m_strLastOutHospitalDate = "";//最近出院日期
	public String m_strLastOutHospitalDiagnosis = "";//最近出院诊断结果
	public String m_strIrritability			= "";//易激惹
	public String m_strRYZZTZ = "";
	public String m_strJCHZ = "";
	public String m_strTSJC = "";
	public String m_strZLGC = "";
	public String m_strHBZ = "";
	public String m_strCYQK = "";
	public String m_strCYYZ = "";
	public String m_strZLJG = "";
	public String m_strSummaryInfo = ""; // 摘要信息
	public String m_strDiseaseHistory = ""; // 既往疾病史 
	public String m_strHyperTension = ""; // 高血压 
	public String m_strDiabets = ""; // 糖尿病 
	public String m_strTumour = ""; // 肿瘤 
	public String m_strTuberculosis = ""; // 传染病 
	public String m_strCerebralApoplexy = ""; // 脑卒中 
	public String m_strIdentityCardNum = ""; // 身份证号码
	public String m_strRegisterDate = ""; // 登记日期
	
	/**
	 * These seven history fields have no initializer. They start as null rather than empty like
	 * the fields above, so readers must check for null before using them.
	 */
	public String m_strAnamnesis; // 既往史
	public String m_strExposureHistory; // 暴露史
	public String m_strFamilyHistory; // 家族史
	public String m_strHeredityHistory; // 遗传病史
	public String m_strHospitalization; // 住院史
	public String m_strImmunizationHistory; // 免疫接种史
	public String m_strObstetricalHistory; // 婚育史
}
