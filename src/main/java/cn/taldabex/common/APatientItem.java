/*
 * Holds one patient's basic record as public mutable fields that callers read and write directly,
 * with no logic beyond the constructor. Identifiers, names, ages, times and places are all kept as
 * strings, while the ECG and blood markers are ints, so any parsing of times or ages is left to
 * the code using the item.
 */
package cn.taldabex.common;

/**患者基础信息
 */
public class APatientItem {
	/** 患者标识号*/ 	public String m_strPID = "";
	/** 任务标识号*/	public String m_strAID = "";
	/** 行政区域*/		public String m_strTID = "";
	/** 姓名*/			public String m_strName = "";
	/** 性别*/			public String m_strSex = "";
	/** 年龄*/			public String m_strAge = "";
	/** 年龄单位*/		public String m_strAgeUnit = "";
	/** 急救初步印象*/	public String m_strFirstImpression = "";
	/** 发病时间*/		public String m_strIncidenceTime = "";
	/** 发病地点*/		public String m_strIncidenceLocation = "";
	/** 患者类型*/		public String m_strPatientType = "";
	/** 预计到达时间*/	public String m_strEstimateReachTime = "";
	/** 心电 */			public int	 m_nEcg = 0;
	/** 血液 */			public int   m_nBlood = 0;
	
	/**
	 * These fields have no doc comments but follow the same rule as those above: each starts as an
	 * empty string, so readers can test for emptiness instead of null.
	 */
	public String m_strAcceptanceComplaint = "";
	public String m_strArrivedLocaleTime = "";
	public String m_strArrivedHospitalTime = "";
	public String m_strPatientComplaint = "";
	public String m_strFirstDispatchingTime = "";
	public String m_strCreateTime = "";
	public String m_strDoctorName = "";
	public String m_strSubstationName = "";
	public String m_strInHospitalType = "";
	public String m_strInHospitalDate = "";
	
	public String m_strAdmissionOutcome = "";
	public String m_strTreatMsg = "";
	public String m_strLocation = "";

	public String m_strRfIdCardNumber = "";
	
	/**
	 * Field initializers run before this body, so these assignments restate the same defaults; a
	 * new item therefore has all 26 strings empty and both ints at zero.
	 */
	public APatientItem() {
		m_strPID = "";
		m_strAID = "";
		m_strTID = "";
		m_strName = "";
		m_strSex = "";
		m_strAdmissionOutcome = "";
		m_strTreatMsg = "";
		m_strLocation = "";
		m_strPatientComplaint = "";
		m_strFirstDispatchingTime = "";
		m_strCreateTime = "";
		m_strDoctorName = "";
		m_strSubstationName = "";
		m_strInHospitalType = "";
		m_strInHospitalDate = "";
		m_strAge = "";
		m_strAgeUnit = "";
		m_strFirstImpression = "";
		m_strIncidenceTime = "";
		m_strIncidenceLocation = "";
		m_strPatientType = "";
		m_strEstimateReachTime = "";
		m_nEcg = 0;
		m_nBlood = 0;
		m_strAcceptanceComplaint = "";
		m_strArrivedLocaleTime = "";
		m_strArrivedHospitalTime = "";
		m_strRfIdCardNumber = "";
	}
}
