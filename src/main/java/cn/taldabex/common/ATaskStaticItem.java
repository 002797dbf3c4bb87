/*
 * Holds a flat summary of one task: identifiers, caller and patient, addresses, external EMR
 * status fields, acceptance and dispatch times, and the task, vehicle and volunteer states. Every
 * field is a string that starts empty, including states and times, so comparing or parsing them is
 * left to the caller.
 */
package cn.taldabex.common;

/** 任务静态信息结构
 */
public class ATaskStaticItem {
	/**任务标识号 */			public String m_strAID = "";
	/**任务内码 */				public String m_strTID = "";
	/**患者内码 */				public String m_strPID = "";
	/** 呼叫地址 */			public String m_strLocationAddress = "";
	/**
	 * m_strLocationAddressLa and m_strLocationAddressLo sit beside the call address as strings
	 * that start empty, so a caller must check them before converting them to numbers.
	 */
	public String m_strLocationAddressLa = "";
	public String m_strLocationAddressLo = "";
	/**呼叫号码 */			public String m_strCallerPhone = "";
	/**患者姓名 */			public String m_strPatientName = "";

	/** 外接EMR状态 */		public String m_strEmrState = "";
	/** 外接EMR模板ID */	public String m_strEmrTemplateID = "";
	/** 外接EMR核查状态 */	public String m_strEmrCheck = "";
	/** 外接EMR退回原因 */	public String m_strEmrBackReason = "";

	/**接送地址 */			public String m_strDestinationAddress = "";
	/**接诊的患者名字 */		public String m_strAcceptancePatientName = "";
	/**接诊开始时间 */		public String m_strAcceptanceBeginTime = "";
	/**第一次出车的时间 */	public String m_strFirstDispatchingTime = "";
	/**病人主诉 */	        public String m_strPatientComplaint = "";
	/**任务状态 */			public String m_strState = "";
	/**车辆名称 */			public String m_strVehicleName = "";
	/**车辆状态 */			public String m_strVehicleState = "";
	
	/**志愿者医院标识ID */		public String m_strVolunteerTID = "";
	/**志愿者状态 */			public String m_strVolunteerState = "";
	/**志愿者结束类型 */		public String m_strVolunteerEndReasonType = "";
	/**志愿者结束原因 */		public String m_strVolunteerEndReason = "";
	/**志愿者结束描述*/        	public String m_strVolunteerEndReasonDesc = "";
	/**结束原因类型 */		public String m_strEndReasonType = "";
	/** 呼叫类型 */		public String m_strCallType = "";  
	/**任务结束原因*/	 public String m_strTaskEndReasonType = "";  
}
