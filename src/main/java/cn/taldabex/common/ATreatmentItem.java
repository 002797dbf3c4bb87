/*
 * Holds one visit entry's vital signs, condition, handling and remark text, with a list of detail
 * items created fresh for each instance.
 */
package cn.taldabex.common;

import java.util.ArrayList;

/**
 * Fields are public and start as empty strings, so an unset value reads as blank rather than null.
 */
public class ATreatmentItem {
	// ID
	public String 	m_strID                     				= "";
	// 病历就诊时间
	public String 	m_strTime                 				= "";
	//  血压
	public String 	m_strBP                     				= "";
	//  心率
	public String 	m_strHR   									= "";
	//  呼吸
	public String 	m_strR                    				= "";
	//  病情
	public String 	m_strPatientCondition                    = "";
	//  处置
	public String 	m_strHandle         						= "";
	//  备注
	public String 	m_strRemark                    			= "";
	//  疾病ID
	public String 	m_strDiseaseID                    		= "";
	//  诊疗项目ID
	public String 	m_strDoctorAdviceID                    	= "";
	//  列表内容
	public ArrayList<ATreatmentDetailItem> m_listDetails 	= new ArrayList<ATreatmentDetailItem>();
}
