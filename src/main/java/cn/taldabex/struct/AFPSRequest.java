/*
 * Bundles EID, AID, TID and PID values with end and forward flags, forward main and KeyQ IDs, an
 * action, creator and time, main complaint fields, last KeyQ and answer, NIHSS grading and an end
 * reason. It also holds one AFpsBaseInfoID, one AHandlePlan and four lists. The constructor gives
 * every String "", m_nSkiped and m_nNIHSSGradeID 0, m_nSeq -1, and creates every nested object and
 * list. After deserialization the constructor does not run, so a field missing from the stream is
 * null there rather than "".
 */
package cn.taldabex.struct;

import cn.taldabex.common.AForwardMainIDInfo;
import cn.taldabex.common.AFpsBaseInfoID;
import cn.taldabex.common.AHandlePlan;
import cn.taldabex.common.AHandlePlanUserInfo;
import cn.taldabex.common.AKeyQResult;

import java.io.Serializable;
import java.util.ArrayList;

public class AFPSRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int						m_nSeq;
    /**
     * Starts at 0, unlike m_nSeq's -1, so an untouched request reads as 0 here.
     */
    public int						m_nSkiped;

    public String 					m_strEID;
    public String 					m_strAID;
    public String 					m_strTID;
    public String 					m_strPID;
    public String					m_strCurrentHandlePlanUseID;
    public String					m_strEndFlag;
    public String					m_strForwardFlag;
    public String 					m_strForwardMainId;
    public String 					m_strForwardKeyQId;
    public String					m_strAction;
    public String					m_strCreater;
    public String					m_strCreateTime;
    public String					m_strMainCompID;
    /**
     * This field and the next one hold Strings despite the n prefix, and both start as "".
     */
    public String                   m_nLastKeyQID;
    public String                   m_nLastKeyQAnswerID;
    public String					m_strLastNIHSSID;
    /**
     * An int that starts at 0, while its companion text m_strNIHSSGradeInfo starts as "".
     */
    public int                     m_nNIHSSGradeID;           // 评分id
    public String					m_strNIHSSGradeInfo;
    public String					m_strFPSEndReason;        // 流程无法选定最终医院,结束原因：仅此情况有效
    public String					m_strMainComp;
    public AFpsBaseInfoID 			m_BaseInfoID;
    /**
     * A single plan kept next to m_HandlePlanList; nothing in this class links it to any entry of
     * that list.
     */
    public AHandlePlan				m_HandlePlan;
    public ArrayList<AHandlePlan>	m_HandlePlanList;
    public ArrayList<AKeyQResult>	m_HistroyKeyQResultList;
    public ArrayList<AHandlePlanUserInfo>   m_lstPlanUserInfo;
    public ArrayList<AForwardMainIDInfo>    m_lstForwardMainIDInfo;

    public AFPSRequest() {
        m_nSeq 	  = -1;
        m_nSkiped = 0;

        m_strEID = "";
        m_strAID = "";
        m_strTID = "";
        m_strPID = "";
        m_strCurrentHandlePlanUseID = "";
        m_strEndFlag 		= "";
        m_strForwardFlag 	= "";
        m_strForwardMainId 	= "";
        m_strForwardKeyQId 	= "";
        m_strAction = "";
        m_strCreater = "";
        m_strCreateTime 	= "";
        m_strMainCompID 	= "";
        m_nLastKeyQID = "";
        m_nLastKeyQAnswerID = "";
        m_strLastNIHSSID = "";
        m_nNIHSSGradeID   = 0;             // 评分id
        m_strNIHSSGradeInfo = "";
        m_strFPSEndReason = "";        // 流程无法选定最终医院,结束原因：仅此情况有效
        m_strMainComp = "";
        m_BaseInfoID = new AFpsBaseInfoID();
        m_HandlePlan 			= new AHandlePlan();
        m_HandlePlanList 		= new ArrayList<>();
        m_HistroyKeyQResultList = new ArrayList<>();
        // Every list starts empty, so callers can append without first creating it.
        m_lstPlanUserInfo = new ArrayList<>();
        m_lstForwardMainIDInfo = new ArrayList<>();
    }
}
