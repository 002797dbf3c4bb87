/*
 * Describes one chief complaint entry in a hospital's triage knowledge base, with its triage level
 * and its place in a tree given by a parent code and a level.
 */
package cn.taldabex.common;

/**
 * Every field is a string starting empty, so tree level and cancel sign are compared as text.
 */
public class ATriageKnowledgeBase {
	// 医院编码
	public String m_strHospitalCode                  =   "";
	// 医院名称
	public String m_strHospitalName                  =   "";
	// 主诉ID
	public String m_strMainComplaintId       		 =   "";
	// 主诉名称
	public String m_strMainComplaintName        	 =   "";
	// 主诉编码
	public String m_strMainComplaintCode             =   "";
	// 上级主诉编码
	public String m_strMainComplaintParentCode       =   "";
	// 主诉拼音码
	public String m_strMainComplaintPinyinCode       =   "";
	// 分诊级别
	public String m_strTriageLevel       			 =   "";
	// 树层级
	public String m_strTreeLevel       				 =   "";  
	// 科室ID
	public String m_strDepartmentId      			 =   "";
	// 作废标志
	public String m_strCancelSign       			 =   "";
	// 疾病类型
	public String m_strDiseaseType       			 =   "";
}
