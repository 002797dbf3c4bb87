/*
 * Reply object holding the state of one FPS step: identifier strings, flag strings, the current
 * key question, base-info IDs, and five lists covering main-complaint info, handle plans, earlier
 * key-question results, plan-user info and forward main IDs. Every field is public and starts
 * non-null, and each list starts empty, so a freshly built instance can be read without null
 * checks.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AForwardMainIDInfo;
import cn.taldabex.common.AFpsBaseInfoID;
import cn.taldabex.common.AFpsMainCompInfo;
import cn.taldabex.common.AHandlePlan;
import cn.taldabex.common.AHandlePlanUserInfo;
import cn.taldabex.common.AKeyQ;
import cn.taldabex.common.AKeyQResult;

import java.io.Serializable;
import java.util.ArrayList;

public class AFPSResponse implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization accepts streams written before fields were added; a field
	 * missing from such a stream comes back as null or 0, not the initializer shown here.
	 */
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strEID = "";
	public String m_strAID = "";
	public String m_strTID = "";
	public String m_strPID = "";
	public String m_strAction = "";
	public String m_strCurrentHandlePlanUseID = "";
	public String m_strEndFlag = "";
	public String m_strForwardFlag = "";
	public String m_strForwardMainId = "";	//主诉ID
	public String m_strForwardKeyQId = "";	//问题ID
	public String m_strLastMainID = "";
	public String m_strDelUserID = "";
	public int m_nNIHSSGradeID = 0;					//卒中量表
	public String m_strNIHSSGradeInfo = "";				//卒中量表
	public String m_strFPSEndReason = "";					//急救接审结束原因，如验尸 verify_death
	public String m_strMainComp = "";					//主诉信息
	public String m_strMainCompID = "";				//主诉编码
	/**
	 * m_KeyQ and m_BaseInfoID are created per instance, so two responses never share one object by
	 * default.
	 */
	public AKeyQ m_KeyQ = new AKeyQ();
	public AFpsBaseInfoID m_BaseInfoID = new AFpsBaseInfoID();
	public ArrayList<AFpsMainCompInfo> m_MainCompInfoList = new ArrayList<AFpsMainCompInfo>();
	public ArrayList<AHandlePlan> m_HandlePlanList = new ArrayList<AHandlePlan>();
	public ArrayList<AKeyQResult> m_HistroyKeyQResultList = new ArrayList<AKeyQResult>();
	public ArrayList<AHandlePlanUserInfo> m_lstPlanUserInfo = new ArrayList<AHandlePlanUserInfo>();
	public ArrayList<AForwardMainIDInfo> m_lstForwardMainIDInfo = new ArrayList<AForwardMainIDInfo>();
}
