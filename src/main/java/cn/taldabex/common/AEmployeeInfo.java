package cn.taldabex.common;

/**
 * An employee summary. Job and position are codes with separate display names. All three flags
 * start false, so a new entry is not attended, not on a task, and has no valid pass.
 */
public class AEmployeeInfo {
	public String  m_strName = ""; //姓名
	public String  m_strAccountName="";
	public String  m_strJobID = ""; //员工号
	public String  m_strPosition = ""; //职位，对应员工行政属性 如：职长 班长 副班长 等
	public String  m_strPositionDisplayName = "";	
	public String  m_strJob  = ""; //职务，1~8：驾驶员 护士 护理员 司机 担架员 医生 其他
	public String  m_strJobDisplayName = "";
	public String  m_strJobPosition ="";//职位职务
	public String  m_strAccount = ""; //登录账号
	public String  m_strAccountID = "";
	public String  m_strTimeCard = ""; //打卡号
	public String  m_strDepartmentID = "";  //所在科室代码
	public String  m_strDepartmentDisplayName = ""; 
	public String  m_strBranchID = ""; //所在大队（院局）代码
	public String  m_strWorkPhone = ""; //电话1
	public String  m_strHomePhone = "";
	public String  m_strMobilePhone = "";
	public String  m_strState = ""; //有效/无效/离职/2009/2015/2002
    public String  m_strSex = "";
	public String  m_strAge = "";
	public String  m_strStateDisplayName = "";
	public String  m_strPoliticalAffiliation = "";
	public String  m_strJobBegin = ""; // 员工号派发日期
	public String  m_strJoinDate = ""; // 入职日期
	public String  m_strVehicleName = ""; 
	/**
	 * This key, not m_strName, is what name ordering uses.
	 */
	public String  m_strPinYin = ""; // 拼音排序
	public String  m_strPinYinShort = ""; // 姓名简拼
	public boolean m_bIsAttended = false;
	public boolean m_bIsDuringTask = false;
	public String  m_strPassPermitID = "";   // 通行证ID
	public String  m_strPassPermitNum = "";   // 通行证号码
	public boolean m_bPassPermitState = false;   // 通行证状态
}
