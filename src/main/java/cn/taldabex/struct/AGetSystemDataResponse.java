/*
 * Reply to AGetSystemDataRequest that carries action, user name and filter strings under the same
 * names as the request, five count strings, and eleven result lists of differing item types. The
 * request's begin time, end time, operator, patient name and filter have no counterpart here. All
 * lists start empty and nothing here records which of them an action fills, so a reader must know
 * the action to know where results land.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAcceptanceStaticItem;
import cn.taldabex.common.AArticleKindItem;
import cn.taldabex.common.AEmergencyItem;
import cn.taldabex.common.AEmployeeInfo;
import cn.taldabex.common.AOperatorItem;
import cn.taldabex.common.APatientItem;
import cn.taldabex.common.ATaskStaticItem;
import cn.taldabex.common.ATimeoutStaticItem;
import cn.taldabex.common.ATriageKnowledgeBase;
import cn.taldabex.common.ATriageKnowledgeItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetSystemDataResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strAction = "";
	public String m_strUserName = "";
	public String m_strType = "";
	public String m_strCallType = "";
	public String m_strAcceptanceType = "";
	public String m_strPatientType = "";
	public String m_strDepartmentID = "";
	public String m_strEID = "";
	public String m_strTID = "";
	public String m_strPID = "";
	public String m_strState = "";
	public String m_strNumber = "";
	public String m_strLastUpdateTime = "";
	/**
	 * The total-bed and four remaining counts are strings that start empty, not zero, so comparing
	 * or summing them needs parsing first.
	 */
	public String m_strTotalBed = "";
	public String m_strBedRemained = "";
	public String m_strEmergencyRemained = "";
	public String m_strCatheterRemained = "";
	public String m_strObservationRemained = "";
	
	/**
	 * m_listTimeoutStatic and m_listAttendStatic share the element type ATimeoutStaticItem, so
	 * putting items in the wrong one compiles and serializes without any error.
	 */
	public ArrayList<ATimeoutStaticItem> m_listTimeoutStatic = new ArrayList<ATimeoutStaticItem>();
	public ArrayList<ATimeoutStaticItem> m_listAttendStatic = new ArrayList<ATimeoutStaticItem>();
	/**
	 * Holds AEmployeeInfo, the same type AGetEmployeeInfoResponse returns as a single object.
	 */
	public ArrayList<AEmployeeInfo> m_listEmployeeStatic = new ArrayList<AEmployeeInfo>();
	public ArrayList<ATaskStaticItem> m_listTaskStatic = new ArrayList<ATaskStaticItem>();
	public ArrayList<AAcceptanceStaticItem> m_listBranchStatic = new ArrayList<AAcceptanceStaticItem>();
	public ArrayList<AOperatorItem> m_listOperatorStatic = new ArrayList<AOperatorItem>();		//呼叫员统计
	public ArrayList<AEmergencyItem> m_listEmergencyStatic = new ArrayList<AEmergencyItem>();
	public ArrayList<APatientItem> m_listPatientStatic = new ArrayList<APatientItem>();
	public ArrayList<AArticleKindItem> m_listArticleKindStatic = new ArrayList<AArticleKindItem>();
	/**
	 * m_listTriageKnowledge holds ATriageKnowledgeBase while m_listTriageKnowledgeResult holds
	 * ATriageKnowledgeItem, so the two lists are not interchangeable.
	 */
	public ArrayList<ATriageKnowledgeBase> m_listTriageKnowledge = new ArrayList<ATriageKnowledgeBase>();
	public ArrayList<ATriageKnowledgeItem> m_listTriageKnowledgeResult = new ArrayList<ATriageKnowledgeItem>();
	
}
