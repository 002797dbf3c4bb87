/*
 * Holds one chest pain case record as a flat set of public fields. The fields follow the patient
 * from the first call through prehospital care, the emergency room, imaging, the catheter lab, the
 * ward and discharge. There are no methods, so callers read and write the fields directly, and
 * nothing here checks that values agree or that times come in order. Times, names, results and lab
 * values are strings that start empty, and a blank string means the value was not recorded.
 * Counts, doses and flags start at zero or false. The four lists at the end are created for each
 * instance, so every new record starts with its own empty lists.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//胸痛病历结构体
public class AThoracodyniaMedicalHistory {
	// 胸痛病历表ID
	public String m_strCaseHistoryID = "";
	// 诊断时间表ID
	public String m_strDiagnoseTimeID = "";
	// 病人ID
	public String m_strPatientID = "";
	// 发病时间
	public String m_strIncidenceTime = "";
	// 120呼救时间
	public String m_strCallTime = "";
	// 指令时间（200）
	public String m_strDispatchingTime = "";
	// 到达现场时间（420）
	public String m_strToLocaleTime = "";
	// 到达现场时间
	public String m_strArriveLocaleTime = "";
	// 首个医生上车时间（820）
	public String m_strOnBoardTime = "";
	// 首个医生姓名
	public String m_strAdmissionsDoctor = "";
	// 首个护士姓名
	public String m_strAdmissionsNurse = "";
	// 首次给药时间
	public String m_strGiveMedicineTime = "";
	// 药品名称规格剂量 （处理）
	public String m_strMedicineInfo = "";
	// BP
	public String m_strBP = "";
	// HR
	public String m_strHR = "";
	// SPO2
	public String m_strSPO2 = "";
	// 网络医院出发时间
	public String m_strNetHospitalGoTime = "";
	// 转入医院
	public String m_strTransferHospital = "";
	// 转院医生姓名
	public String m_strTransferDoctor = "";
	// 转院护士姓名
	public String m_strTransferNurse = "";
	// 运送方式
	public String m_strTransferWay = "";
	// 初步诊断
	public String m_strTentativeDiagnosis = "";
	// 首个医生出发去现场时间
	public String m_strFirstDoctorGoLocaleTime = "";
	// 首份心电图（同列表内容）
	public String m_strEcg = "";
	// 首份心电图时间
	public String m_strFirstEcgTime = "";
	// 首份心电图报告（ST）
	public String m_strEcgReport = "";
	// Gmt（同列表内容）
	public String m_strGmt = "";
	// 首次抽血时间
	public String m_strDrawBloodTime = "";
	// 获得结果时间
	public String m_strGotResultTime = "";
	// 血液检查结果
	public String m_strBloodResult = "";
	// STEMI接诊时间
	public String m_strStemiTime = "";
	// 到达院内时间
	public String m_strToHospitalTime = "";
	// 到达科室
	public String m_strToDepartment = "";
	// 到达科室时间
	public String m_strToDepartmentTime = "";
	// 入院时间
	public String m_strInHospitalDate = "";
	// 护士通知时间
	public String m_strEmergencyNurseTime = "";
	// 护士姓名
	public String m_strEmergencyNurse = "";
	// 急诊医生接诊时间
	public String m_strEmergencyDoctorTime = "";
	// 急诊医生姓名
	public String m_strEmergencyDoctor = "";
	// 心血管治疗小组通知时间
	public String m_strXxgDoctorTime = "";
	// 心血管治疗小组（介入科医生）
	public String m_strXxgDoctor = "";
	// 治疗小组（其他相关科室）通知时间
	public String m_strOtherDoctorTime = "";
	// 治疗小组（其他相关科室）姓名
	public String m_strOtherDoctor = "";
	// 急诊心电图时间
	public String m_strEmergencyEcgTime = "";
	// 急诊心电图初步报告
	public String m_strEmergencyEcgReport = "";
	// 肺动脉CTA时间
	public String m_strLungCtaTime = "";
	// 肺动脉CTA报告
	public String m_strLungCtaReport = "";
	// 主动脉CTA时间
	public String m_strAortaCtaTime = "";
	// 主动脉CTA报告
	public String m_strAortaCtaReport = "";
	// 到急诊给药时间
	public String m_strEmergencyGiveMedicineTime = "";
	// BP
	public String m_strBP2 = "";
	// HR
	public String m_strHR2 = "";
	// SPO2
	public String m_strSPO22 = "";
	// 实验室血液检查取血时间
	public String m_strEmergencyDrawBloodTime = "";
	// 急诊诊断
	public String m_strEmergencyDiagnose = "";
	// 急诊绿色通道家属同意时间
	public String m_strEmergencyGetagreeTime = "";
	// 急诊室治疗情况
	public String m_strCureCase = "";
	// 首次到达病房
	public String m_strFirstToPatientRoom = "";
	// 到达病房时间
	public String m_strToPatientRoomTime = "";
	// 病房给药时间
	public String m_strHospitalGiveMedicineTime = "";
	// 药品名称规格剂量
	public String m_strHospitalGiveMedicineInfo = "";
	// 胸痛中心值班医生
	public String m_strXxgAdmissionsDoctor = "";
	// 其他相关专科值班医生
	public String m_strOtherAdmissionsDoctor = "";
	// 临床诊断
	public String m_strInHospitalDiagnose = "";
	// 救治策略
	public String m_strSaveStrategy = "";
	// 病房绿色通道家属同意时间
	public String m_strHospitalGetagreeTime = "";
	// 开始溶栓时间
	public String m_strBeginThrombolysisTime = "";
	// 结束溶栓时间
	public String m_strEndThrombolysisTime = "";
	// 外科手术时间
	public String m_strOutsideSurgeryTime = "";
	// 出院去向（科室）
	public String m_strOutHospitalDepartment = "";
	// 出院去向（时间）
	public String m_strOutHospitalTime = "";
	// 出院费用
	public float m_fOutHospitalMoney = 0;
	// D2B时间
	public int m_nDtbTime = 0;
	// 开始插管时间
	public String m_strStartTubeTime = "";
	// 开始手术时间
	public String m_strStartSurgeryTime = "";
	// 开通血管时间
	public String m_strOpenVeinsTime = "";
	// 手术结束时间
	public String m_strEndSurgeryTime = "";
	// 手术名称
	public String m_strSurgeryName = "";
	// 手术结果/术后诊断
	public String m_strSurgeryResultTip = "";
	// 手术操作者
	public String m_strSurgeryDoctor = "";
	// 手术护士
	public String m_strSurgeryNurse = "";
	//麻醉/术后给药时间
	public String m_strHospitalGiveMedicineTime2 = "";
	// 麻醉/术后给药药品名称规格剂量
	public String m_strHospitalGiveMedicineInfo2 = "";
	// 汇报专家
	public String m_strBoardItem = "";
	// 专家会诊通知时间
	public String m_strNotifyOtherDoctorTime = "";
	// 静脉开通时间
	public String m_strVenousOpeningTime = "";
	// N6DT(通知CT时间）
	public String m_strNotifyCtTime = "";
	// N6DT(通知B超时间）
	public String m_strNotifyBUltrasonicTime = "";
	// N6DT(CT出报告时间）
	public String m_strCtReportTime = "";
	// N6DT(B超进室时间）
	public String m_strBUltrasonicInTime = "";
	// N6DT(B超出室时间）
	public String m_strBUltrasonicOutTime = "";
	// N6DT(B超出报告时间）
	public String m_strBUltrasonicReportTime = "";
	// N2DT(GMT)
	public String m_strGmt2 = "";
	// N2DT(出报告时间）
	public String m_strGmt2ReportTime = "";
	// hs-CKMB
	public String m_strCkMb = "";
	// hs-CKMB(出报告时间）
	public String m_strCkMbReportTime = "";
	// D-Tp
	public String m_strDTp = "";
	// D-Tp(出报告时间）
	public String m_strDTpReportTime = "";
	// Cr
	public String m_strCr = "";
	// Cr(出报告时间）
	public String m_strCrTpReportTime = "";
	// 手术记录编辑者
	public String m_strSurgeryReportEditer = "";
	// 手术记录编辑时间
	public String m_strSurgeryReportEditTime = "";
	// 手术记录状态
	public String m_strSurgeryReportState = "";
	// 手术记录提交时间
	public String m_strSurgeryReportSubmitTime = "";
	
	// 		接警时间(时间)
	public String m_strCallManagementTime = "";
	// 执行任务时间(时间)

	public String m_strProTransferTime = "";
	// 报告转诊时间(时间)
	public String m_strReportTransferTime = "";
	// 心电图诊断时间
	public String m_strEcgDiagnoseTime = "";
	// 通知心内科医生时间
	public String m_strNotifyXnkDoctorTime = "";
	// 处理结果
	public String m_strSaveResult = "";
	// GMT检验报告时间
	public String m_strGmtReportTime = "";
	// 静脉开通时间
	public String m_strVenousOpeningTime2= "";
	//住院天数
	public int m_nInHospitalDays= 0;
	// 通知内科会诊时间
	public String m_strNotifyXnkDoctorTime2 = "";
	// 其他科会诊时间
	public String m_strOtherDoctorTime2 = "";
	// 结果处理时间
	public String m_strSaveResultTime = "";
	// 远程会诊时间(多选)
	public String m_strRemoteConsultationTime = "";
	/**在当前医院时间(多选):*/
	public String m_strInCurrentHospitalTime = "";
	/**决策转院时间(多选):*/
	public String m_strDecisionTransferHospitalTime = "";
	// 肌钙蛋白检验报告时间
	public String m_strTroponinReportTime 							="";
	//	院前预检记录人
	public String m_strPreHospitalCheckRecorder 					="";
	//	急诊护士记录人
	public String m_strEmergencyNurseRecorder 						="";
	//	急诊护士记录时间
	public String m_strEmergencyNurseRecordTime 					="";
	//	院内护士记录状态
	public String m_strEmergencyNurseState 							="";
	//	院内护士记录提交时间
	public String m_strEmergencyNurseSubmitTime 					="";
	//	意识
	public String m_strConsciousness 								="";
	//	呼吸
	public String m_strBreath 										="";
	//	killip
	public String m_strKillipLevel 									="";
	//	是否检测肌钙蛋白
	public boolean m_bIsGmTroponin 									= false;
	
	//	是否检测肌钙蛋白
	public boolean m_bIsGmTroponin2 								= false;
	//	开始谈话时间
	public String m_strStartTalkTime = "";
	//	撤离急诊时间
	public String m_strLeaveEmergencyRoomTime = "";
	//	激活导管室时间
	public String m_strActivateCatheterRoomTime = "";
	//	动脉开始穿刺时间
	public String m_strBeginPunctureTime = "";
	//	动脉穿刺完成时间
	public String m_strPunctureSuccessTime = "";
	//	造影开始时间
	public String m_strBeginRadiographyTime = "";
	//	造影结束时间
	public String m_strEndRadiographyTime = "";
	//	手术家属同意时间
	public String m_strGetAgreeTime2 = "";
	//	疾病评估
	public String m_strDiseaseAssessment = "";
	//	其他会诊科室
	public String m_strOtherConsultationDeptment = "";
	//	病人确切去向
	public String m_strPatientWhereAbout = "";
	//	导管室记录人
	public String m_strCatheterRoomRecorder = "";
	//	胸痛中心数据记录人
	public String m_strCpcDataRecorder = "";
	//	胸痛中心数据记录时间
	public String m_strCpcDataRecordTime = "";
	//	出院诊断
	public String m_strOutHospitalDiagnosis = "";
	//	D2B是否延误
	public String m_strDtobIsDelay = "";
	//	D2B延误原因
	public String m_strDtobDelayCause = "";
	//	FMC2B是否延误
	public String m_strFmctobIsDelay = "";
	//	FMC2B延误原因
	public String m_strFmctobDelayCause = "";

	// 一包药时间
	public String	m_strYibaoyaoTime							="";
	// 阿司匹林
	public int	m_nAspirin 										= 0;
	// 阿司匹林mg数
	public float 	m_fAspirinNum 								= 0.0f;
	// 氯吡格雷
	public int	m_nClopidogrel 									= 0;
	// 氯吡格雷mg数
	public float 	m_fClopidogrelNum 							= 0.0f;
	//	替格瑞洛
	public int	m_nTigraylo 									= 0;
	//	替格瑞洛mg数
	public float 	m_fTigrayloNum 								= 0.0f;
	//	溶栓
	public int	m_nThrombolysis 								= 0;

	//	D2b时间
	public int m_nD2bTime 										= 0;
	//	FMC2b时间
	public int m_nFmc2bTime 									= 0;
	//	入院首份心电图时间
	public String m_strFirstEcgTimeTwo 							="";
	
	

	// 介入内容
	// 一包药时间
	public String	m_strYibaoyaoTimeYn							="";
	// 阿司匹林
	public int	m_nAspirinYn 									= 0;
	// 阿司匹林mg数
	public float 	m_fAspirinNumYn 							= 0.0f;
	// 氯吡格雷
	public int	m_nClopidogrelYn 								= 0;
	// 氯吡格雷mg数
	public float 	m_fClopidogrelNumYn 							= 0.0f;
	//	替格瑞洛
	public int	m_nTigrayloYn 									= 0;
	//	替格瑞洛mg数
	public float 	m_fTigrayloNumYn 								= 0.0f;
	//	溶栓
	public int	m_nThrombolysisYn 								= 0;
	
	// 转院时间
	public String	m_strTransferHospitalTime						= "";
			
	// 手术其他
	public String	m_strSurgeryNameOther							= "";

	//出院诊断其他
	public String	m_strOutHospitalDiagnosisOther					= "";
	
	
	// 卡号
	public int m_nRfidCardID									= 0;
	// 是否绑定
	public boolean m_bIsBind									= false;
	// 进入抢救室时间
	public String	m_strRescueInTime 							= "";
	// 离开抢救室时间
	public String	m_strRescueOutTime 							= "";
	// 进入CT时间
	public String	m_strCtInTime 								= "";
	// 离开CT时间
	public String	m_strCtOutTime 								= "";
	// 进入导管室时间
	public String	m_strCatheterInTime 						= "";
	// 离开导管室时间
	public String	m_strCatheterOutTime 						= "";
	// 进入CCU时间
	public String	m_strCcuInTime 								= "";
	// 离开CCU时间
	public String	m_strCcuOutTime 							= "";
	// 进入ICU时间
	public String	m_strIcuInTime 								= "";
	// 离开ICU时间
	public String	m_strIcuOutTime 							= "";
	// 绿通抢救区
	public int	m_nRescueRoomIndex 								= 0;
	// CT
	public int	m_nCtRoomIndex 									= 0;
	// 导管
	public int	m_nCatheterRoomIndex 							= 0;
	// CCU
	public int	m_nCcuRoomIndex 								= 0;
	// ICU
	public int	m_nIcuRoomIndex 								= 0;
	
	// 绑定/解绑及各病区进出时间
	public String	m_strBindTime 								= "";
	/**
	 * Unbind time, paired with m_strBindTime above. Both are plain strings, so whether binding
	 * comes before unbinding depends only on what the writer stores.
	 */
	public String	m_strUnbindTime 							= "";
	/**
	 * Hybrid room entry time. With the exit time below it forms one in-out pair, like the rescue,
	 * CT, catheter, CCU and ICU pairs above, and like them it has no room index field.
	 */
	public String	m_strHybridInTime 							= "";
	/**
	 * Hybrid room exit time; it stays an empty string until a writer records the patient leaving.
	 */
	public String	m_strHybridOutTime 							= "";
	/**
	 * Cardiology ward entry time; its matching exit is m_strCardiologyWardOutTime, two lines down.
	 */
	public String	m_strCardiologyWardInTime 					= "";
	/**
	 * A separate exit time from m_strCardiologyWardOutTime. The class does not link the two, so
	 * code that works out ward stays has to agree with its writers on which field is filled.
	 */
	public String	m_strCardiovascularWardOutTime 				= "";
	/**
	 * Exit time that pairs with m_strCardiologyWardInTime.
	 */
	public String	m_strCardiologyWardOutTime 					= "";

	/**
	 * Disease assessment under the YQ suffix, held apart from m_strDiseaseAssessment; writing one
	 * leaves the other unchanged.
	 */
	public String m_strDiseaseAssessmentYQ 						="";
	/**
	 * Companion text to the YQ disease assessment above, kept in its own string.
	 */
	public String m_strDiseaseAssessmentOtherYQ 				="";
	/**
	 * First anticoagulation time under the YQ suffix. The drug and dose follow in two more
	 * strings, so the three are filled and read as a set.
	 */
	public String m_strFirstAnticoagulationTimeYQ 				="";
	public String m_strFirstAnticoagulationDrugYQ 				="";
	/**
	 * The dose is a string, so any unit travels inside the text rather than in a separate field.
	 * Callers that need a number must parse it themselves.
	 */
	public String m_strFirstAnticoagulationDrugDoseYQ 			="";
	/**
	 * First antiplatelet drug time under the YQ suffix, a string like the other times in this
	 * record.
	 */
	public String m_strFirstAntiplateletDrugTimeYQ 				="";
	/**
	 * String value under the ASA YQ name; nothing in the class limits its format.
	 */
	public String m_strASAYQ 									="";
	/**
	 * Float starting at 0.0f. No code in the class computes it, so it stays zero until a caller
	 * assigns it, and its scale is not fixed here.
	 */
	public float m_fIntegrity 									=0.0f;
	// 病历内容列表
	public ArrayList<AMedicalHistoryContentItem> m_listItems 	= new ArrayList<AMedicalHistoryContentItem>();
	// 编辑中的病历内容列表
	public ArrayList<AMedicalHistoryContentItem> m_listItemsEdit = new ArrayList<AMedicalHistoryContentItem>();
	// 检验，检查内容
	public ArrayList<AExamineItem> m_listExamine 				= new ArrayList<AExamineItem>();
	// 抢救前中后诊断及时间
	public ArrayList<ARoomInOutItem> m_listDiagnoseTime 		= new ArrayList<ARoomInOutItem>();
	
	
	
}
