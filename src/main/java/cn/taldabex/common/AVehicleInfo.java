/*
 * Mutable record of one vehicle: account and plate, crew members with their on-duty times, GPS as
 * a string and as doubles, state enums, and references to its schedule, department and current
 * task. The constructor fills those three references with new empty objects. It also sizes a
 * per-state timestamp array, so none of these is null after construction. Nothing here updates the
 * fields on its own; callers set state, position and crew directly.
 */
package cn.taldabex.common;

// 车辆信息结构体
public class AVehicleInfo {
	public String m_strID = "";                    //  ID
	public String m_strAccountID    	  = ""; 	// 账号ID
	public String m_strAccount       	  = ""; 	// 车账号
	public String m_strPlateNumber      = ""; 	// 车牌号: 京A12345
	public String m_strModel            = ""; 	// 车型
	public String m_strUsage      	 	  = ""; 	// 用途
	public String m_strGPS              = ""; 	// GPS位置: 经度+纬度
	public String m_strAngle       	  = ""; 	// 行驶角度
	public String m_strGpsReportTime    = ""; 	// GPS时间
	public String	 m_strOperatorName		= ""; 	//  操作员姓名
	public String	 m_strOperator			= "";	//  操作员
	public String	 m_strOperatorTime		= ""; 	//  操作员上线时间
	public String m_strLastAID			= ""; 	//  上次接受任务AID
	public String m_strTID  			= ""; 	//  车辆所接受任务TID
	public String m_strDoctor           = ""; 	//  医生ID
	public String m_strDoctorName       = ""; 	//  医生名称
	public String m_strDoctorOnDutyTime       = ""; 	//  医生上线时间
	public String m_strDriver			= ""; 	//  指挥人员ID
	public String m_strDriverName		= ""; 	//  指挥人员名称
	public String m_strDriverOnDutyTime	= ""; 	//  指挥人员上线时间
	public String m_strStretcher	    = ""; 	//  担架工ID
	public String m_strStretcherName	= ""; 	//  担架工名称
	public String m_strStretcherOnDutyTime = ""; 	//  担架工上线时间
	public String m_strStretcher2		= ""; 	//  担架工ID2
	public String m_strStretcher2Name	= ""; 	//  担架工名称2
	public String m_strStretcher2OnDutyTime = ""; 	//  担架工上线时间2
	public String m_strNurse            = ""; 	//  护士ID
	public String m_strNurseName        = ""; 	//  护士名称
	public String m_strNurseOnDutyTime        = ""; 	//  护士上线时间
	public String m_strAdministrator    = ""; 	//  调度员ID
	public String m_strAdministratorName= ""; 	//  调度员名称
	public String m_strAdministratorOnDutyTime= ""; 	//  调度员上线时间
	public String m_strMStationAccId    = ""; 	//  移动站ID
	public String m_strOrderName    	= ""; 	// 排序用名称
	public String m_strSerialNo     	= ""; 	// 序列号
	/**
	 * Starts at vehicle_state_null like m_eState. It is a separate field that the class never
	 * copies into, so any old and new state tracking is left to callers.
	 */
	public AEnum.AVehicleState m_eOldState   = AEnum.AVehicleState.vehicle_state_null;
	public AEnum.AVehicleState m_eState   	= AEnum.AVehicleState.vehicle_state_null; // 车辆状态
	public AEnum.APresenceState m_ePresenceState   = AEnum.APresenceState.presence_null; // 在线状态
	/**
	 * Position as doubles starting at 0, apart from the m_strGPS text; nothing here keeps the two
	 * forms in step.
	 */
	public double m_fCurLatitue   		= 0; 	//  纬度
	public double m_fCurLongitude   	= 0; 	//  经度
	public float m_fSpeed           	= 0; 	//  速度
	/**
	 * Starts at -1 until a shift is assigned.
	 */
	public int m_nCurVeShiftsId   		= -1; 	//  车辆班次
	public String m_strShiftSetTime   	= ""; 	//  班次设置时间
	public boolean m_bReadyToExecTask 	= false; //  是否接收任务
	public String m_strSuspendedReason		= ""; //  挂起原因ID
	public String m_strSuspenedReadsonDesc 	= ""; 	//  挂起原因描述
	public String m_strBindDoctorAccountID	= ""; 	//  绑定医生账号ID
	
	/**
	 * Indexed by a vehicle state's ordinal. The length is the ordinal of vehicle_state_max, so
	 * only states declared before it get a slot. For example, if vehicle_state_max were the fifth
	 * constant, its ordinal 4 gives slots 0 to 3, and indexing with vehicle_state_max itself would
	 * throw.
	 */
	public long m_StateStartTime[];// 每个状态进入的开始时间

	// 班次信息
	public AScheduleInfo m_pScheduleInfo;

	// 所属部门
	public ADepartmentInfo m_pDepartment;

	// 当前接受的任务
	public ATaskInfo m_pTask;
	public AVehicleInfo(){
		m_pScheduleInfo = new AScheduleInfo();
		m_pDepartment = new ADepartmentInfo();
		m_pTask = new ATaskInfo();
		m_StateStartTime = new long[AEnum.AVehicleState.vehicle_state_max.ordinal()];
		// A new long array in Java already holds zeros, so this loop only makes the zero start
		// explicit.
		for(int i=0;i<AEnum.AVehicleState.vehicle_state_max.ordinal();i++){
			m_StateStartTime[i] = 0;
		}
	}
}
