/*
 * Holds one submitted medical history: patient identity and location fields, narrative sections
 * such as complaint, present and past illness, discharge diagnosis and treatment, submission time,
 * account and file number, and a list of structured content items. The constructor sets every
 * string to empty and creates the item list, so a new record has no null fields.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//病史内容结构
public class AMedicalHistory {
	public String m_strID;
	public String m_strTaskID; //派车任务id
	public String m_strPatientID; //患者识别ID
	public String m_strSex; //性别
	public String m_strName; //姓名
	/**
	 * Age is a string and its unit sits in m_strAgeUnit, so reading an age needs both fields.
	 */
	public String m_strAge; //年龄
	public String m_strAgeUnit; //年龄单位
	/**
	 * Nationality, patient condition and identity each keep a code and a display name in separate
	 * fields.
	 */
	public String m_strNationality; //国籍id
	public String m_strNationalityDisplay; //国籍显示名称
	public String m_strAddress; //住址
	public String m_strMedicalCard; //医保卡（电子健康卡）
	public String m_strPatientCondition; //病人情况
	public String m_strPatientConditionDisplay; //病人情况显示名称
	public String m_strIDentity; //身份id
	public String m_strIDentityDisplay; //身份显示名称
	public String m_strLocation; //地点

	public String m_strComplaint; //主诉
	public String m_strPresentIllness; //现病史
	public String m_strPastIllness; //既往史
	public String m_strLeaveDiagnosis; //离院诊断
	public String m_strHospitalTreatment; //住院治疗
	public String m_strLeaveSymptom; //离院症状
	public String m_strExamination; //检查
	public String m_strSymptomsChange; //症变
	public String m_strTreatment; //处理(急救措施)

	/**
	 * Disease category as a string, such as stroke in the field comment.
	 */
	public String m_strDiseaseType; //类型（例如：卒中）

	public String m_strSubmitTime; //submit时间
	public String m_strAccountID; //账号id
    public String m_strFileNumber; //档案号

	/**
	 * Structured entries, each with a type, a subtype and a value, kept next to the free-text
	 * sections; the list starts empty.
	 */
	public ArrayList<AMedicalHistoryContentItem> lstMedicalHisContentItem;

	public AMedicalHistory(){
		m_strID="";
		m_strTaskID="";
		m_strPatientID="";
		m_strSex="";
		m_strName="";
		m_strAge="";
		m_strAgeUnit="";
		m_strNationality="";
		m_strNationalityDisplay="";
		m_strAddress="";
		m_strMedicalCard="";
		m_strPatientCondition="";
		m_strPatientConditionDisplay="";
		m_strIDentity="";
		m_strIDentityDisplay="";
		m_strLocation="";

        m_strComplaint="";
        m_strPresentIllness="";
        m_strPastIllness="";
        m_strLeaveDiagnosis="";
        m_strHospitalTreatment="";
        m_strLeaveSymptom="";
        m_strExamination="";
        m_strSymptomsChange="";
        m_strTreatment="";

		m_strSubmitTime="";
		m_strAccountID="";
        m_strFileNumber="";

		m_strDiseaseType="";

		lstMedicalHisContentItem=new ArrayList<>();
	}
}
