package cn.taldabex.common;

/**
 * A fuller employee record. Unlike AEmployeeInfo it carries the identity card number in
 * m_strNumber. Age is kept as text.
 */
public class AEmployeeDetailInfo {
	public String  m_strID			 	= ""; //员工ID
	public String  m_strName			= ""; //姓名
	public String  m_strAccountName		= ""; 
	public String  m_strSex				= ""; //性别
	public String  m_strAge				= ""; //年龄
	public String  m_strNumber			= ""; //身份证号码
	public String  m_strPolity			= ""; //政治面貌
	public String  m_strState			= ""; //有效/无效/离职/2009/2015/2002
	public String  m_strJobID			= ""; //员工号
	public String  m_strPosition	    = ""; //职位，对应员工行政属性 如：职长 班长 副班长 等
	public String  m_strPositionDisplayName	= "";	
	/**
	 * This is a text code. m_strJobDisplayName holds the readable label.
	 */
	public String  m_strJob 		    = ""; //职务，1~8：驾驶员 护士 护理员 司机 担架员 医生 其他
	public String  m_strJobDisplayName	= "";
	public String  m_strAccount		    = ""; //登录账号
	public String  m_strAccountID		= ""; 
	public String  m_strTimeCard		= ""; //打卡号员
	public String  m_strDepartmentID 	= ""; //所在科室代码
	public String  m_strBranchID 	    = ""; //所在大队（院局）代码
	public boolean m_bIsAttended        = false;
	public String  m_strWorkPhone       = ""; // 工作电话
	public String  m_strHomePhone       = ""; // 家庭电话
	public String  m_strMobilePhone     = ""; // 移动电话

}
