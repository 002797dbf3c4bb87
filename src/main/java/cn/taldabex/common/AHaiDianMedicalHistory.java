package cn.taldabex.common;

import java.util.ArrayList;

public class AHaiDianMedicalHistory
{
	/**
	 * Every text field starts empty and both lists start empty, so a fresh record holds no nulls.
	 */
	public AHaiDianMedicalHistory()
	{
		// All values are kept as text, including vitals, years and dates. Parse them before any
		// comparison or arithmetic.
		m_strTaskID = "";													// 任务
		m_strPatientID = "";												// 病历
		m_strPatientCondition = "";											// 病情
		m_strDeliverAddress = "";											// 收治地点
		m_strPatientMaritalStatus = "";										// 婚姻状况
		m_strPatientCareer = "";											// 职业
		m_strSection = "";													// 科别
		m_strRescuePurpose = "";											// 救治目的
		m_strCureEffect = "";												// 疗效
		m_strAccidentLevel = "";											// 事故级别
		m_strFirstImpression = "";											// 路途印象
		m_strDirectorDoctor = "";											// 主任医师
		m_strChargeDoctor = "";												// 主管医师
		m_strDoctor = "";													// 急救医师
		m_strRefresherDoctor = "";											// 进修医师
		m_strSectionHead = "";												// 科主任
		m_strLeadDoctor = "";												// 主治医师
		m_strBriefMedicalHistroy = "";										// 简要病史
		m_strOtherMedicalHistory = "";										// 其他（病史）
		// These vital-sign blood pressure fields are separate from m_strBloodPressureLow and
		// m_strBloodPressureHigh, which belong to the hypertension history.
		m_strBPLow = "";													// 血压（低）
		m_strBPHigh = "";													// （高）
		m_strP = "";														// P
		m_strR = "";														// R
		m_strHR = "";														// HR
		m_strT = "";														// T
		m_strConssiousness = "";											// 意识
		m_strPupilLeft = "";												// 瞳孔（左）
		m_strPupilRight = "";												// （右）
		m_strLightReflex = "";												// 对光反射
		m_strLungs = "";													// 肺
		m_strHeart = "";													// 心
		m_strAbdomen = "";													// 腹
		m_strFour = "";														// 四肢
		m_strOtherBodyCheck = "";											// 其他（体格检查）
		m_strLocalInjury = "";												// 局部损伤情况
		// Blood sugar is held in three places: here, in m_strBloodSugar2 for a single measurement,
		// and in m_strxuetangkuaisujiance1. Nothing in this class keeps them in step.
		m_strBloodSugar = "";												// 血糖
		// m_strBloodOxygen and m_strCarbonOxygen are distinct fields. The latter holds a single
		// saturation measurement.
		m_strBloodOxygen = "";												// 血氧
		m_strOtherAssistantCheck = "";										// 其他（辅助检查）
		m_strSpecificRecord = "";											// 特殊记录
		m_strDoctorSign = "";												// 医师签字
		m_strSignDate = "";													// 签字日期
		m_strMainSuit = "";													// 主诉
		m_strCurrentMedicalHistory = "";									// 现病史
		// Disease durations are text, so a value can hold words as well as a number.
		m_strHeartDiseaseYear = "";											// 患心脏病多少年
		m_strHeartDiseaseCure = "";											// 目前在怎样治疗（心脏病）
		m_strHypertensionDiseaseYear = "";									// -患高血压年
		m_strBloodPressureLow = "";											// 最低压：
		m_strBloodPressureHigh = "";										// 最高压：
		m_strHpertensionDiseaseCure = "";									// 目前在怎样治疗（高血压）
		m_strDiabetesDiseaseYear = "";										// 患糖尿病多少年
		m_strDiabetesDiseaseCure = "";										// 怎样治疗（糖尿病）
		m_strAllergyDrugs = "";												// 过敏药物
		m_strCommonSituation = "";											// 一般情况
		m_strSkinColor = "";												// 皮肤：颜色
		m_strSkinErythra = "";												// 皮肤：红斑
		m_strSclera = "";													// 巩膜
		m_strMouth = "";													// 口腔
		m_strTongue = "";													// 咽部:扁桃体
		m_strOtherHeadPart = "";											// 咽部:神经反射亢进
		m_strNeckDefend = "";												// 颈  部:抵抗感
		m_strNeckVein = "";													// 颈  部:静脉充盈
		m_strNeckArtery = "";												// 颈  部:动脉异常搏动
		m_strStopBreathe = "";												// 胸  廓:呼吸受限
		// Fields ending in Part hold the location of the finding beside them and are set
		// independently of that finding.
		m_strLungBreatheVoicePart = "";										// 肺  脏:呼吸音减低部位
		m_strLungBreatheVoice = "";											// 肺  脏:呼吸音
		m_strLungWetVoicePart = "";											// 肺  脏:啰音部位
		m_strLungWetVoice = "";												// 肺  脏:湿啰音
		m_strLungDryVoice = "";												// 肺  脏:干啰音
		m_strHeartRhythm = "";												// 心  脏:心律
		m_strHeartVoice = "";												// 心  脏:心音
		m_strHeartNoise = "";												// 心  脏:杂音
		m_strHeartNoisePart = "";											// 心 脏:杂音位置
		m_strAbdomenHurt = "";												// 腹部:压痛
		m_strAbdomenHurtPart = "";											// 腹部:压痛部位
		m_strAbdomenJerk = "";												// 腹部:反跳痛
		m_strAbdomenLiver = "";												// 腹部:肝
		m_strAbdomenSpleen = "";											// 腹部:脾
		m_strGutSound = "";													// 腹部:肠鸣音
		m_strMusclueForce = "";												// 肌力
		m_strLowerlimbspart = "";											// 下肢：部位
		m_strLowerlimbsEdema = "";											// 下肢：浮肿
		m_strNervePhysicalReflex = "";										// 神经系统:生理反射
		m_strNerveBabinski = "";											// 神经系统:巴彬斯基
		m_strNerveBabinskiPart = "";										// 神经系统:巴彬斯基部位
		m_strNerveOther = "";												// 神经系统:其他
		m_strBloodSugar2 = "";												// 血糖(测量1次值）
		m_strCarbonOxygen = "";												// 血氧饱和度(测量1次值）
		m_strBIOTest = "";													// 血乳酸（检验值）
		m_strOtherCureMethod = "";											// 其他（院前救治方案）
		m_strGreenChannel = "";												// 绿色通道
		m_strRescueEffect = "";												// 其他（疗效/目的）
		m_strOtherCareer = "";												// 其他（职业）
		// m_strOtherReason and m_strOtherCondition carry the same comment but are separate fields,
		// so map each one by its name.
		m_strOtherReason = "";												// 其他（病情）
		m_strOtherPlace = "";												// 其他（地点）
		m_strOtherCondition = "";											// 其他（病情）
		m_strOtherRescue = "";												// 其他（救治）
		m_strOtherCheck = "";												// 其他（查体）
		// m_strOtherRelation and m_strOtherHeartDisease likewise share a comment and remain
		// separate fields.
		m_strOtherRelation = "";											// 其他（心脏病）
		m_strOtherProvider = "";											// 其他（提供者）
		m_strOtherHealth = "";												// 其他（健康）
		m_strOtherHeartDisease = "";										// 其他（心脏病）
		m_strOtherHypertension = "";										// 其他（高血压）
		m_strOtherDiabetes = "";											// 其他（糖尿病）
		m_strOtherBodyPosition = "";										// 其他（体位）
		m_strOtherCardiographTo = "";										// 其他（是否静点）
		m_strOtherRescueResult = "";										// 其他（救治效果）
		m_strOtherMI = "";													// 较大心肌梗塞
		m_strOtherCardiograph = "";											// 心电图
		m_strOtherRescue2 = "";												// 其他(方案/理由）
		m_strBreathMachine = "";											// 呼吸机（理由）
		m_strxuetangkuaisujiance1 = "";										// 血糖快速检测
		// m_listItems holds AListItem entries and m_listTreatmentItems holds ATreatmentItem
		// entries. Both start empty, never null.
		m_listItems = new ArrayList<AListItem>();							// AListItem
		m_listTreatmentItems = new ArrayList<ATreatmentItem>();				// ATreatmentItem
	}

	/**
	 * The task and patient IDs tie this record to its task and patient. Both stay empty until they
	 * are set.
	 */
	public String	m_strTaskID;											// 任务
	public String	m_strPatientID;											// 病历
	public String	m_strPatientCondition;									// 病情
	public String	m_strDeliverAddress;									// 收治地点
	public String	m_strPatientMaritalStatus;								// 婚姻状况
	public String	m_strPatientCareer;										// 职业
	public String	m_strSection;											// 科别
	public String	m_strRescuePurpose;										// 救治目的
	public String	m_strCureEffect;										// 疗效
	public String	m_strAccidentLevel;										// 事故级别
	public String	m_strFirstImpression;									// 路途印象
	/**
	 * Each doctor field holds a separate role. Each is set on its own, and none defaults from
	 * another.
	 */
	public String	m_strDirectorDoctor;									// 主任医师
	public String	m_strChargeDoctor;										// 主管医师
	public String	m_strDoctor;											// 急救医师
	public String	m_strRefresherDoctor;									// 进修医师
	public String	m_strSectionHead;										// 科主任
	public String	m_strLeadDoctor;										// 主治医师
	public String	m_strBriefMedicalHistroy;								// 简要病史
	public String	m_strOtherMedicalHistory;								// 其他（病史）
	public String	m_strBPLow;												// 血压（低）
	public String	m_strBPHigh;											// 血压（高）
	public String	m_strP;													// P
	public String	m_strR;													// R
	public String	m_strHR;												// HR
	public String	m_strT;													// T
	public String	m_strConssiousness;										// 意识
	/**
	 * The left and right pupils are separate fields, so record each side in its own field.
	 */
	public String	m_strPupilLeft;											// 瞳孔（左）
	public String	m_strPupilRight;										// 瞳孔（右）
	public String	m_strLightReflex;										// 对光反射
	public String	m_strLungs;												// 肺
	public String	m_strHeart;												// 心
	public String	m_strAbdomen;											// 腹
	public String	m_strFour;												// 四肢
	public String	m_strOtherBodyCheck;									// 其他（体格检查）
	public String	m_strLocalInjury;										// 局部损伤情况
	public String	m_strBloodSugar;										// 血糖
	public String	m_strBloodOxygen;										// 血氧
	public String	m_strOtherAssistantCheck;								// 其他（辅助检查）
	public String	m_strSpecificRecord;									// 特殊记录
	/**
	 * The signature and the sign date are separate text fields. Setting one leaves the other
	 * unchanged.
	 */
	public String	m_strDoctorSign;										// 医师签字
	public String	m_strSignDate;											// 签字日期
	public String	m_strMainSuit;											// 主诉
	public String	m_strCurrentMedicalHistory;								// 现病史
	public String	m_strHeartDiseaseYear;									// 心脏病年限
	public String	m_strHeartDiseaseCure;									// 心脏病目前治疗方案
	public String	m_strHypertensionDiseaseYear;							// 高血压年限
	public String	m_strBloodPressureLow;									// 最低血压
	public String	m_strBloodPressureHigh;									// 最高血压
	public String	m_strHpertensionDiseaseCure;							// 高血压目前治疗方案
	public String	m_strDiabetesDiseaseYear;								// 糖尿病年限
	public String	m_strDiabetesDiseaseCure;								// 糖尿病目前治疗方案
	public String	m_strAllergyDrugs;										// 过敏药物
	public String	m_strCommonSituation;									// 一般情况
	public String	m_strSkinColor;											// 皮肤：颜色
	public String	m_strSkinErythra;										// 皮肤：红斑
	public String	m_strSclera;											// 巩膜
	public String	m_strMouth;												// 口腔
	public String	m_strTongue;											// 咽部：扁桃体
	public String	m_strOtherHeadPart;										// 其他
	public String	m_strNeckDefend;										// 颈部：抵抗感
	public String	m_strNeckVein;											// 颈部：静脉充盈
	public String	m_strNeckArtery;										// 颈部：动脉异常搏动
	public String	m_strStopBreathe;										// 胸廓：呼吸受限
	public String	m_strLungBreatheVoicePart;								// 肺脏：呼吸音减低部位
	public String	m_strLungBreatheVoice;									// 肺脏：呼吸音
	public String	m_strLungWetVoicePart;									// 肺脏：湿罗音部位
	public String	m_strLungWetVoice;										// 肺脏：湿罗音
	public String	m_strLungDryVoice;										// 肺脏：干罗音
	public String	m_strHeartRhythm;										// 心脏：心律
	public String	m_strHeartVoice;										// 心脏：心音
	public String	m_strHeartNoise;										// 心脏：杂音
	public String	m_strHeartNoisePart;									// 心脏：杂音部位
	public String	m_strAbdomenHurt;										// 腹部：压痛
	public String	m_strAbdomenHurtPart;									// 腹部：压痛部位
	public String	m_strAbdomenJerk;										// 腹部：反跳痛
	public String	m_strAbdomenLiver;										// 腹部：肝
	public String	m_strAbdomenSpleen;										// 腹部：脾
	public String	m_strGutSound;											// 腹部：肠鸣音
	public String	m_strMusclueForce;										// 肌力
	public String	m_strLowerlimbspart;									// 下肢：部位
	public String	m_strLowerlimbsEdema;									// 下肢：浮肿
	public String	m_strNervePhysicalReflex;								// 神经系统：生理反射
	public String	m_strNerveBabinski;										// 神经系统：巴彬斯基征
	public String	m_strNerveBabinskiPart;									// 神经系统：巴彬斯基征部位
	public String	m_strNerveOther;										// 其他
	public String	m_strBloodSugar2;										// 血糖（测量1次值）
	public String	m_strCarbonOxygen;										// 血氧饱和度（测量1次值）
	public String	m_strBIOTest;											// 血乳酸（检验值）
	public String	m_strOtherCureMethod;									// 其他（院前救治方案）
	public String	m_strRescueEffect;										// 其他（疗效/目的，转诊目的）
	public String	m_strOtherCareer;										// 其他（职业）
	public String	m_strOtherReason;										// 其他（病情）
	public String	m_strOtherPlace;										// 其他（地点）
	public String	m_strOtherCondition;									// 其他（病情）
	public String	m_strOtherRescue;										// 其他（救治）
	public String	m_strOtherCheck;										// 其他（查体）
	public String	m_strOtherRelation;										// 其他（心脏病）
	public String	m_strOtherProvider;										// 其他（提供者）
	public String	m_strOtherHealth;										// 其他（健康）
	public String	m_strOtherHeartDisease;									// 其他（心脏病）
	public String	m_strOtherHypertension;									// 其他（高血压）
	public String	m_strOtherDiabetes;										// 其他（糖尿病）
	public String	m_strOtherBodyPosition;									// 其他（体位）
	public String	m_strOtherCardiographTo;								// 其他（是否静点）
	public String	m_strOtherRescueResult;									// 其他（救治效果）
	public String	m_strOtherMI;											// 较大心肌梗塞
	public String	m_strOtherCardiograph;									// 其他（心电图）
	public String	m_strGreenChannel;										// 绿色通道
	public String	m_strOtherRescue2;										// 其他（原因）
	public String	m_strBreathMachine;										// 呼吸机
	public String	m_strxuetangkuaisujiance1;								// 血糖快速检测

	public ArrayList<AListItem> m_listItems;
	public ArrayList<ATreatmentItem> m_listTreatmentItems;
}
