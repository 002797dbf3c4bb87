/*
 * Serializable holder for one user's presence data, sent as a flat set of public fields: identity,
 * department, hospital, extension, role and state strings, plus one boolean flag.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class APresenceRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every string field starts as an empty string, but Java deserialization does not run these
	 * initializers, so a field missing from an older stream arrives as null.
	 */
	public String m_strUserName = "";
	public String m_strType = "";
	public String m_strDisplayName = "";
	public String m_strDepartment = "";
	public String m_strDepartmentId = "";
	public String m_strDepartmentAccount = "";
	public String m_strJobID = "";
	public String m_strSeatNo = "";
	public String m_strState = "";
	public String m_strPhoneNum = "";
	public String m_strAccountType = "";
	public String m_strSex = "";
	//单位名称
	public String m_strOrganizationName = "";
	//分机号
	public String m_strSipTelNum = "";
	//分机密码
	public String m_strSipTelPwd = "";
	public String m_strClientPublicIP = "";
	//三证合一的分数
	public String m_strScore = "";
	//团队医护信息
	public String m_strTaskNumber = "";
	public String m_strVehicleType = "";
	public String m_strWorkState = "";
	//归属医院id
	public String m_strHospital = "";
	//归属医院账号
	public String m_strHospitalAccount = "";
	//归属医院简称
	public String m_strHospitalDisplayName = "";
	//绑定分诊账号subid
	public String m_strAttachAccountSubID = "";
	public String m_strAttachAccountDisplayName = "";
	//上线前最后一次值班的task
	public String m_strLastTID = "";
	public String m_strRole = "";
	public String m_strHospitalStationType = "";
	public String m_strMobileManagerType = "";
	//是否防电子围栏车辆
	public boolean m_bIsSafeGuard = false;
	//医视心账号以及账号密码
	public String m_strYSXAccName = "";
	public String m_strYSXAccPwd = "";
}
