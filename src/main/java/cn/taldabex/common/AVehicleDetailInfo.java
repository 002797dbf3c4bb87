/*
 * Snapshot of one vehicle for display. It holds identity and type, state as both a string and an
 * enum, the current task, the conference it is in or asking to join, and its last GPS report.
 */
package cn.taldabex.common;

public class AVehicleDetailInfo{			
	/**
	 * Has no initializer, so it starts at 0 until a list position is assigned.
	 */
	public int            m_nOrder;                      // 显示在列表中的位置

	public String         m_strVehicle            =  "";          // 调度等用来标识车辆的用户名
	public String         m_strVehicleDisplay     =  "";          // 车辆名称
	public String         m_strMobileStation      =  "";          // 车辆所在的移动站,格式：sip:用户名@conf.example
	public String         m_strType                = "";           // "vehicle", "speaker", "recorder"
	public String         m_strAccountType        =  "";          // 本级部署类型，com,login,,other
	public String         m_strDepartment         =  "";          // 所属部门
	public String         m_strState              =  "";          // 车辆状态：可用、准备执行任务、就位、任务挂起、无效
	public String         m_strStateDisplay       =  "";          // 车辆状态的中文描述
	public String         m_strTID                =  "";          // 当前接受的任务TID

	// 该车正在通话的会议信息
	public String         m_strRealm        =  "";            // 该车正在通话的会议域
	public String         m_strConfAccount  =  "";            // 该车正在请求加入的会议账户
	public String         m_strOperator     =  "";            // 该车正在通话会议的操作管理员
	public String         m_strOperatorName =  "";            // 该车正在通话会议的操作管理员名称
	public String         m_strOperatorJobID = "";            // 该车正在通话会议的操作管理员工号
	public String         m_strOperatorDeskNo = "";           // 该车正在通话会议的操作管理员桌号
	public String         m_strTime         =  "";            // 该车最近通话会议的时间

	// 车辆GPS位置信息
	public String         m_strLatitude        =  "";         // GPS纬度
	/**
	 * Latitude and longitude stay as text here, so any numeric use means parsing them first.
	 */
	public String         m_strLongitude       =  "";         // GPS经度
	public String         m_strSpeed           =  "";         // 车辆的速度，有些厂家的GPS上不会给出此项信息，会置为0
	public String         m_strAngle            =  "";        // 行驶角度，有些厂家的GPS上不会给出此项信息，会置为0xFFFF
	public String         m_strGPSReportTime   =  "";         // 上报GPS数据的时间

	/**
	 * Unlike the string fields, this enum has no initializer, so it is null until set. It is kept
	 * apart from m_strState, and the class does not keep the two in step.
	 */
	public AEnum.AVehicleState m_eState;                               // 车辆状态：可用、准备执行任务、就位、任务挂起、无效
}
