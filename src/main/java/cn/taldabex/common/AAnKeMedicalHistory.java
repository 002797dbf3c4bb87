package cn.taldabex.common;

import java.util.ArrayList;

/**
 * Record of one medical history. Every value, including scores, flags and times, is a string
 * defaulting to empty. Convert before doing arithmetic or comparing.
 */
public class AAnKeMedicalHistory {
	/**
	 * Identifies the history by task. The patient, task-code and record numbers below are separate
	 * fields that nothing here keeps consistent.
	 */
	public String m_strTaskID = ""; //大病历ID（任务编号）
	public String m_strPatientID = "";	//接诊病历号
	public String m_strTaskCode = "";	//出诊单号
	public String m_strPatientOrder = "";	//次数
	public String m_strRecordID = "";	//病历号
	public String m_strThreeNonePatient = "";	//三无人员
	public String m_strName = "";	//姓名
	public String m_strSex = "";	//性别
	public String m_strAge = "";	//年龄
	public String m_strAgeType = "";	//年龄类型
	public String m_strVocation = "";	//职业
	public String m_strNation = "";	//民族
	public String m_strNationality = "";	//国籍
	public String m_strTaskType = "";	//任务类型
	public String m_strLocalAdd = "";	//所在地址
	public String m_strLocalAddType = "";	//所在地址类型
	public String m_strSendAdd = "";	//送往地址
	public String m_strSendAddOnly = "";	//送往地址明细
	public String m_strSendAddType = "";	//送往地址类型
	public String m_strContact = "";	//联系人
	public String m_strLinkPhone = "";	//联系电话
	public String m_strAddress = "";	//通讯地址
	public String m_strStation = "";	//车站名称
	public String m_strDriver = "";	//司机名称
	public String m_strStretcherBearersI = "";	//二手人员
	public String m_strStretcherBearersII = "";	//三手人员
	public String m_strDoctor = "";	//急救医生
	public String m_strNurse = "";	//护士
	public String m_strFirstAider = "";	//司机兼急救员
	public String m_strDrivingTime = "";	//出车时间
	public String m_strArrivedTime = "";	//到达现场时间
	public String m_strArrivedPatientTime = "";	//到达病人身边时间
	public String m_strLeaveTime = "";	//离开现场时间
	public String m_strDeliveredTime = "";	//送院时间
	public String m_strInjuredReason = "";	//致伤原因
	public String m_strAccidentType = "";	//事故类别
	public String m_strComplaints = "";	//主诉
	public String m_strHistoryOfPresentIllness = "";	//现病史
	/**
	 * Each history area has a chosen-text field and a free-text field. Both may be filled, and
	 * neither replaces the other.
	 */
	public String m_strPastHistoryChoose = "";	//既往史选择的中文
	public String m_strPastHistoryOther = "";	//既往史其他内容
	public String m_strAllergicHistoryChoose = "";	//过敏史选择的中文
	public String m_strAllergicHistoryOther = "";	//过敏史其他内容
	/**
	 * Each diagnosis name and its dictionary ID are stored separately. Nothing here checks that
	 * they match.
	 */
	public String m_strFirstDiagnoseName = "";	//第一诊断名称
	public String m_strFirstDiagnoseID = "";	//第一诊断字典编号
	public String m_strMPDSDiagnose = "";	//MPDS分类症状等级诊断
	public String m_strMPDSAccuracy = "";	//MPDS准确性
	public String m_strTentativeDiagnoseName = "";	//补充诊断名称（暂定）
	public String m_strTentativeDiagnoseID = "";	//补充诊断字典编号（暂定）
	public String m_strAuxiliaryDiagnose = "";	//助理诊断
	public String m_strIllnessSort = "";	//病情分类
	public String m_strDeathType = "";	//死亡类型
	public String m_strIsEyewitness = "";	//是否目击者
	public String m_strFirstAideEffect = "";	//现场急救效果
	public String m_strIllnessChange = "";	//病情变化
	public String m_strVisitsType = "";	//出诊类型
	public String m_strMeasure = "";	//采取措施
	public String m_strIsPatientOK = "";	//病情是否透彻
	public String m_strIsMedicalOK = "";	//治疗是否如实
	public String m_strIsDiagOK = "";	//记录是否详尽
	public String m_strRemark = "";	//备注
	public String m_strFillPersonCode = "";	//填写人编号
	public String m_strRecordCreateTime = "";	//首次接诊时间
	public String m_strRecordCompleteTime = "";	//补录时间
	public String m_strIsFormComplete = "";	//是否完整
	public String m_strIsSubmit = "";	//是否提交
	public String m_strSubmitTime = "";	//提交时间
	public String m_strLastModifyPerson = "";	//最后修改人
	public String m_strLastModifyTime = "";	//最后修改时间
	/**
	 * The Glasgow total and its eye, verbal and motor scores are independent strings. Changing one
	 * part does not update the total.
	 */
	public String m_strGlasgowScore = "";	//格拉斯歌评分
	public String m_strEyeScore = "";	//睁眼分数
	public String m_strVerbalScore = "";	//语言反应
	public String m_strMotorScore = "";	//运动反应
	public String m_strEyeContent = "";	//睁眼内容
	public String m_strVerbalContent = "";	//语言反应内容
	public String m_strMotorContent = "";	//运动反应内容
	/**
	 * The PHI total and its component scores are likewise stored separately and never recomputed
	 * here.
	 */
	public String m_strThroughScore = "";	//通气分数
	public String m_strBreatheScore = "";	//呼吸分数
	public String m_strPressureScore = "";	//循环（收缩压）分数
	public String m_strMindScore = "";	//精神状态
	public String m_strPulseRateScore = "";	//脉搏率分数
	public String m_strPHIScore = "";	//PHI分数
	public String m_strStatus = "";	//状态
	public String m_strWorkFlowNo = "";	//工作流号码
	public String m_strOutBillNo = "";	//出车单号
	public String m_strIsPrint = "";	//是否打印
	public String m_strTaskCompleteTime = "";	//出车单完成时间
	public String m_strIsPenetratWound = "";	//是否穿透伤
	public String m_strPadType = "";	//人垫转运类型
	public String m_strPatientType = "";	//病人类型
	public String m_strProvider = "";	//供给单位
	public String m_strDHeight = "";	//转运高度
	
	public String m_strTrafficAccident = "";	//交通事故
	public String m_strAgeUnknown = "";	//不明年龄
	public String m_strReport = "";	//报警状况
	public String m_strInstruction = "";	//急救即时指导
	public String m_strGiveUpReason = "";	//放弃急救的理由
	public String m_strIllChangeRecord = "";	//病情变化记录
	public String m_strMark = "";	//标注
	public String m_strSymptom = "";	//症状
	public String m_strReportR = "";	//补录症状时间
	public String m_strEyewithness = "";	//目击者
	public String m_strXBSTemplate = "";	//XBS-12导导联获取方式
	public String m_strCincinnati = "";	//CPSS
	public String m_strDeviateMouth = "";	//嘴角歪斜
	public String m_strWeakness = "";	//左右麻痹
	public String m_strDarley = "";
	public String m_strAttemptAndChange = "";	//症发时间及主要症状

	

	/**
	 * Created empty, never null, so callers can add items without checking.
	 */
	public ArrayList<AAnKeMedicalItem> m_listItems = new ArrayList<AAnKeMedicalItem>();
	/**
	 * The nested chest-pain record always exists, even when unused.
	 */
	public AThoracodyniaMedicalHistory m_ThoracodyniaInfo = new AThoracodyniaMedicalHistory();
}
