/*
 * Holds the full working record of one dispatch task as public mutable fields. These cover the
 * vehicle, the crew with their job numbers and phones, the dispatcher, department, end reasons,
 * volunteer details, state codes and the linked meeting fields. Plain fields carry inline
 * defaults, while the arrays, lists and nested objects are created only in the constructor, so
 * each task gets its own state history slots, acceptance record and patient and volunteer lists.
 * The state values are plain ints, and the two history arrays are sized from the ordinals of the
 * vehicle and volunteer max constants in AEnum.
 */
package cn.taldabex.common;

import java.util.ArrayList;

/**任务基础信息
 */
public class ATaskInfo {
	/**标识 */					public String m_strID = "";
	/**任务标识*/				public String m_strAID = "";
	/**患者标识*/				public String m_strPatientID = "";
	/**车辆标识*/				public String m_strVehicle = "";
	/**车辆号码*/				public String m_strVehicleName = "";
	
    /**载车标识*/					public String m_strCarryVehicle	    = "";
    /**载车名称*/				public String m_strCarryVehicleName	= "";
    
	/**任务转运医院状态*/		public String m_strHospitalTaskState = "";
	/**通信终端*/				public String m_strMobileStation = "";
	/**会议号码*/				public String m_strConfAccount = "";
	/**
	 * 域
	 */
	public String m_strRealm = "";
	
	/**当前里程*/				public String m_strMileageTotal = "";
	
	/**已经支付的里程*/			public String m_strMileagePaid = "";
	
	/**司机标识*/				public String m_strDriver = "";
	/**司机*/					public String m_strDriverName = "";
	/**医生标识*/				public String m_strDoctor = "";
	/**医生*/					public String m_strDoctorName = "";
	/**担架标识*/				public String m_strStretcher = "";
	/**担架*/					public String m_strStretcherName = "";
	/**担架标识*/				public String m_strStretcher2 = "";
	/**担架*/					public String m_strStretcher2Name = "";
	/**护士标识*/				public String m_strNurse = "";
	/**护士*/					public String m_strNurseName = "";
	/**行政标识*/				public String m_strAdministrator = "";
	/**行政*/					public String m_strAdministratorName = "";
	
	/**司机*/					public String m_strDriverJobNum = "";
	/**医生*/					public String m_strDoctorJobNum = "";
	/**担架*/					public String m_strStretcherJobNum = "";
	/**担架*/					public String m_strStretcher2JobNum = "";
	/**护士*/					public String m_strNurseJobNum = "";
	/**行政*/					public String m_strAdministratorJobNum = "";
	/**调度员标识*/			public String m_strDispatcher = "";
	/**调度员*/					public String m_strDispatcherName = "";

	/**调度员坐席号*/				public String m_strDispatcherSeatNo = "";
	/**派遣时间*/			public String m_strDispatchingTime = "";
	/**部门标识*/			public String m_strDepartmentID = "";
	/**部门名称*/			public String m_strDepartmentName = "";
	/**结束类型*/			public String m_strEndReasonType = "";
	/**结束原因*/			public String m_strEndReason = "";
	/**结束描述*/			public String m_strEndReasonDesc = "";
	/**转运医院标识*/		public String m_strTransHospitalID = "";
	/**备注*/				public String m_strRemarks = "";
	/**锚点标识*/			public String m_strAnChorID = "";
	/**预计到达时间*/		public String m_strEstimateReachTime = "";
	/**医生电话*/			public String m_strDoctorContactPhone = "";
	/**护士电话*/			public String m_strNurseContactPhone = "";
	/**司机电话*/			public String m_strDriverContactPhone = "";
	
	/**状态 */				public int m_eState = 0;
	/**车辆状态 */			public int m_eVehicleState = 0;
	/**志愿者状态 */			public int m_eVolunteerState = 0;
	
	/** 志愿者协同任务号 */			public String m_strVolunteerTID = "";
	/** 志愿者结束类型*/				public String m_strVolunteerEndReasonType = "";
	/** 志愿者结束原因*/				public String m_strVolunteerEndReason = "";
	/** 志愿者结束描述*/				public String m_strVolunteerEndReasonDesc = "";
	/** 志愿者提供的现场信息 */		public String m_strVolunteerReportContent = "";
	
	/** 车辆类型 */					public int    m_eVehicleType = 0;

    /** 是否有产科医生 */
    public boolean m_bHasObstetrician = false;

	/** 预计行程 */					public int    m_nEstimateReachTime = 0;
	/** 到医院距离 */				public int    m_nDistance2Hospital = 0;

	/** 警车标识 是否需要警车护航车辆**/	public boolean m_bIsSafeGuard = false;
	
	/**车牌号*/						public String m_strVehicleSerialNo = "";
	
	
	/**
	 *专家云会  绑定任务的医生账号
	 */
	public String m_strBindTaskDoctorAccountID = "";
	
	
	/**
	 *专家云会 绑定最新的视频会诊号
	 */
	public String m_strYSXMeetingNum = "";
	/**专家云会 绑定最新的视频会议号 S_ID*/
	public String m_strYSXMeetingID = "";
	
    /**标识车辆任务进行中*/			public boolean m_bHasTaskVehicle = false;

	/** 车辆状态 */				public AStateInfo [] m_listVehicleStates;
	/** 志愿者状态 */				public AStateInfo [] m_listVolunteerStates;
	/** 接诊信息 */				public AAcceptanceInfo m_pAcceptance;
	/** 患者 */					public ArrayList<APatientInfo> m_listPatient;
	/** 急救志愿者现场提供的信息 */	public ArrayList<AExamineItem> m_listVolunteerReports;
	/** 已到达患者状态 */			public AStateInfo m_ArrivedPatientState;

	/**
	 * Field initializers run before this body, so the scalar resets here only restate defaults;
	 * the later part builds every reference field so that none is left null.
	 */
	public ATaskInfo() {
		m_strID = "";
		m_strAID = "";
		m_strPatientID = "";
		m_strVehicle = "";
		m_strVehicleName = "";
		
		m_strCarryVehicle = "";
		m_strCarryVehicleName = "";
		
		m_strHospitalTaskState = "";
		m_strMobileStation = "";
		m_strConfAccount = "";
		
		m_strRealm = "";
		
		m_strMileageTotal = "";
		m_strMileagePaid = "";
		
		m_strDriver = "";
		m_strDriverName = "";
		m_strDoctor = "";
		m_strDoctorName = "";
		m_strStretcher = "";
		m_strStretcherName = "";
		m_strStretcher2 = ""; 
		m_strStretcher2Name = "";
		m_strNurse = "";
		m_strNurseName = "";
		m_strAdministrator = "";
		m_strAdministratorName = "";
		
		m_strDriverJobNum = "";
		m_strDoctorJobNum = "";
		m_strStretcherJobNum = "";
		m_strStretcher2JobNum = "";
		m_strNurseJobNum = "";
		m_strAdministratorJobNum = "";
		m_strDispatcher = "";
		m_strDispatcherName = "";
		
		m_strDispatcherSeatNo = "";
		m_strDispatchingTime = "";
		
		m_strDepartmentID = "";
		m_strDepartmentName = "";
		
		m_strEndReasonType = "";
		m_strEndReason = "";
		m_strEndReasonDesc = "";
		
		m_strTransHospitalID = "";
		m_strRemarks = "";
		
		m_strAnChorID = "";
		
		m_strEstimateReachTime = "";
		
		m_strDoctorContactPhone = "";
		m_strNurseContactPhone = "";
		m_strDriverContactPhone = "";
		
		m_eState = 0;
		m_eVehicleState = 0;
		m_eVolunteerState = 0;
		
		m_strVolunteerTID = "";
		m_strVolunteerEndReasonType = "";
		m_strVolunteerEndReason = "";
		m_strVolunteerEndReasonDesc = "";
		m_strVolunteerReportContent = "";
		
		m_eVehicleType = 0;
		m_bHasObstetrician = false;
		m_nEstimateReachTime = 0;
		m_nDistance2Hospital = 0;
		m_bIsSafeGuard = false;
		m_strVehicleSerialNo = "";
		m_strBindTaskDoctorAccountID = "";
		m_strYSXMeetingNum = "";
		m_strYSXMeetingID = "";
		m_bHasTaskVehicle = false;
		
		// The array length is the ordinal of vehicle_state_max: if that constant has ordinal 5,
		// the array holds five slots, indexes 0 to 4, and the max constant itself has no slot;
		// adding a constant before it grows the array.
		m_listVehicleStates = new AStateInfo[AEnum.AVehicleState.vehicle_state_max.ordinal()];
		// The volunteer array is sized the same way, from the ordinal of volunteer_state_max.
		m_listVolunteerStates = new AStateInfo[AEnum.AVolunteerState.volunteer_state_max.ordinal()];
		// Both loops fill every slot with a fresh AStateInfo, so callers can read a state's time
		// or operator without a null check; each slot starts with empty strings, zero mileage and
		// oil wear, and state 0.
		for (int i = 0; i < m_listVehicleStates.length; i++)
			m_listVehicleStates[i] = new AStateInfo();
		for (int i = 0; i < m_listVolunteerStates.length; i++)
			m_listVolunteerStates[i] = new AStateInfo();
		
		// Each task info gets its own acceptance object; ATask also creates a separate
		// AAcceptanceInfo in m_Acceptance, so the two are distinct objects unless a caller makes
		// them the same.
		m_pAcceptance = new AAcceptanceInfo();
		
		// Both lists start empty; an empty list means no patients or volunteer reports have been
		// added yet.
		m_listPatient = new ArrayList<APatientInfo>();
		m_listVolunteerReports = new ArrayList<AExamineItem>();
		
		// This stands alone and is not one of the m_listVehicleStates slots, so updating it leaves
		// those slots unchanged.
		m_ArrivedPatientState = new AStateInfo();
	}
}
