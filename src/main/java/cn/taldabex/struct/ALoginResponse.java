/*
 * Login reply carrying a response code, an m_nExpires value, an m_bIsSafeGuard flag and seventeen
 * string fields, each starting empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ALoginResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    /**
     * Defaults to -1, unlike the 0 default of ALoginRequest.m_nExpires, so the two unset states
     * differ.
     */
    public int m_nExpires = -1;							//有效期
    public boolean m_bIsSafeGuard = false;				//是否为服务人员（安保）
    public String m_strJobID = "";
    public String m_strUserName = "";
    public String m_strLocalTime = "";
    public String m_strVehicle = "";
    public String m_strDisplayName = "";
    public String m_strTID = "";
    public String m_strPhoneNum = "";
    public String m_strTokenNum = "";
    public String m_strHospitalAccount = "";				//账号所属医院ID
    public String m_strHospitalDisplayName = "";			//账号所属医院名称
    /**
     * The five m_strBindDoctor* strings start empty and are independent fields; nothing here keeps
     * them consistent with one another.
     */
    public String m_strBindDoctorAccountID = "";
    public String m_strBindDoctorAccount = "";
    public String m_strBindDoctorName = "";
    public String m_strBindDoctorDepartID = "";
    public String m_strBindDoctorDepartDisplayName = "";	//账号所属部门名称
    public String m_strJobPosition = "";					//账号岗位名称
    public String m_strBranchID = "";						//账号所属分中心ID
}
