package cn.taldabex.common;

/** 任务列表条目
 */

public class ATaskListItem {
	/** 急救记录标识*/	public String m_strEID = "";
	/** 任务标识号*/	public String m_strAID = "";
	/** 行政区域编码*/	public String m_strTID = "";
	/** 车辆名称*/	public String m_strVehicleName = "";
	/** 呼救类型*/	public String m_strCallType = "";
	/** 呼救类型描述*/public String m_strCallTypeDisplay = "";
	/** 患者主诉*/	public String m_strPatientComplaint = "";
	/** 地址*/		public String m_strLocationAddress = "";
	/** 候诊地址*/	public String m_strWaitingAddress = "";
	/** 转运地址*/	public String m_strDestinationAddress = "";
	/** 首次出车时间*/public String m_strFirstDispatchingTime = "";
	/** 患者姓名*/	public String m_strName = "";
	/** 患者性别*/	public String m_strSex= "";
	/** 联系电话*/	public String m_strContactPhone = "";
	/** 表单1打印状态*/public String m_strPrintState = "";
	
}
