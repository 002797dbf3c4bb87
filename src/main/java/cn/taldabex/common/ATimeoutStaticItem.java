package cn.taldabex.common;

//超时状态统计结构体
public class ATimeoutStaticItem {
	// 超时发生时间
	public String m_strActionTime 								= "";
	// 任务ID
	public String m_strTID 										= "";
	// 科室名称
	public String m_strDepartmentName 							= "";
	// 患者主诉
	public String m_strPatientComplaint 						= "";
	// 用户类型
	public String m_strUserType 								= "";
	// 用户姓名
	public String m_strUserName 								= "";
	// 指挥人员姓名
	public String m_strDriverName 								= "";
	// 医生姓名
	public String m_strDoctorName 								= "";
	// 担架工姓名
	public String m_strStretcherName 							= "";
	// 护士姓名
	public String m_strNurseName 								= "";
	// 超时值
	public String m_strTimeOutValue 							= "";


}
