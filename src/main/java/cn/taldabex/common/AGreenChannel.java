package cn.taldabex.common;

import java.util.ArrayList;

// 接收到的绿色通道病历结构
public class AGreenChannel
{
	/**
	 * Text fields start empty, the two integer IDs start at -1 to mark them unset, and the list
	 * starts empty.
	 */
	public AGreenChannel()
	{
		m_strID = ""; 						// 绿色通道ID
		m_strPatientID = ""; 				// 伤员ID
		m_strHospitalAccountName = ""; 		// 接受医院用户名
		m_strState = ""; 					// 转诊会议状态
		m_strSrcRemark = ""; 				// 派出方备注
		m_strDstRemark = ""; 				// 接收方备注
		m_strSrcOperatorName = ""; 			// 派出方操作人
		m_strSrcOperateTime = ""; 			// 派出方操作时间
		m_strDstOperatorName = ""; 			// 接受方操作人
		m_strDstOperateTime = ""; 			// 接受方操作时间
		m_strDiseaseTypeDispaly = ""; 		// 病种显示名
		m_nDiseaseTypeID = -1; 				// 病种ID
		m_strRefuseTypeDisplay = ""; 		// 拒绝原因显示名
		m_nRefuseTypeID = -1; 				// 拒绝原因ID
		// The yes/no answers for insurance, family, bed and refusal are kept as text, not
		// booleans.
		m_strHasMedicalInsurance = ""; 		// 是否有医保
		m_strHasFamilyAccompany = ""; 		// 是否有家人陪同
		m_strProblemAdvice = ""; 			// 意见
		m_strHasBed = ""; 					// 是否有床位
		m_strRespTime = ""; 				// 医学留观专家
		m_strResper = ""; 					// 医学留观专家
		m_strRecvTime = ""; 				// 接收时间
		m_strReceiver = ""; 				// 接收人
		m_strShifter = ""; 					// 转诊人
		m_strShiftTime = ""; 				// 转诊时间
		m_strDiagnosis = ""; 				// 诊断
		m_strTreatment = ""; 				// 治疗
		m_strOutCome = ""; 					// 转归
		m_strRemark = ""; 					// 备注
		m_strBRefuse = ""; 					// 拒绝
		m_strRefuseTime = ""; 				// 拒绝时间
		m_strRefuser = ""; 					// 拒绝人
		m_strRefuseReason = ""; 			// 拒绝原因
		m_strAccepter = ""; 				// 接受人
		m_strAcceptTime = ""; 				// 接受时间
		m_strAcceptReasonOtherRemark = ""; 	// 接受原因“其他”的备注
		m_strAcceptReasonID = ""; 			// 接受原因ID
		m_strAcceptReasonDisplayName = ""; 	// 接受原因显示名
		// The medical history list starts empty, never null, so items can be appended without a
		// check.
		m_MedicalList = new ArrayList<AMedicalHistoryContentItem>();
	}

	public String m_strID; 						// 绿色通道ID
	public String m_strPatientID; 				// 伤员ID
	public String m_strHospitalAccountName; 	// 接受医院用户名
	public String m_strState; 					// 转诊会议状态
	public String m_strSrcRemark; 				// 派出方备注
	public String m_strDstRemark; 				// 接收方备注
	public String m_strSrcOperatorName; 		// 派出方操作人
	public String m_strSrcOperateTime; 			// 派出方操作时间
	public String m_strDstOperatorName; 		// 接受方操作人
	public String m_strDstOperateTime; 			// 接受方操作时间
	/**
	 * Each display name sits beside its ID. Update both together so that they stay in step.
	 */
	public String m_strDiseaseTypeDispaly; 		// 病种显示名
	public int m_nDiseaseTypeID; 				// 病种ID
	public String m_strRefuseTypeDisplay; 		// 拒绝原因显示名
	public int m_nRefuseTypeID; 				// 拒绝原因ID
	public String m_strHasMedicalInsurance; 	// 是否有医保
	public String m_strHasFamilyAccompany; 		// 是否有家人陪同
	public String m_strProblemAdvice; 			// 意见
	public String m_strHasBed; 					// 是否有床位
	public String m_strRespTime; 				// 医学留观专家
	public String m_strResper; 					// 医学留观专家
	public String m_strRecvTime; 				// 接收时间
	public String m_strReceiver; 				// 接收人
	public String m_strShifter; 				// 转诊人
	public String m_strShiftTime; 				// 转诊时间
	public String m_strDiagnosis; 				// 诊断
	public String m_strTreatment; 				// 治疗
	public String m_strOutCome; 				// 转归
	public String m_strRemark; 					// 备注
	public String m_strBRefuse; 				// 拒绝
	public String m_strRefuseTime; 				// 拒绝时间
	public String m_strRefuser; 				// 拒绝人
	public String m_strRefuseReason; 			// 拒绝原因
	public String m_strAccepter; 				// 接受人
	public String m_strAcceptTime; 				// 接受时间
	public String m_strAcceptReasonOtherRemark; // 接受原因“其他”的备注
	/**
	 * Unlike the int disease and refuse-reason IDs, this ID is text, so test it for empty rather
	 * than -1.
	 */
	public String m_strAcceptReasonID; 			// 接受原因ID
	public String m_strAcceptReasonDisplayName; // 接受原因显示名

	public ArrayList<AMedicalHistoryContentItem> m_MedicalList;
}
