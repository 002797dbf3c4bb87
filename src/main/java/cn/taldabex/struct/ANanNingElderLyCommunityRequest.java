/*
 * Request holding a sequence number and fourteen string fields about a single alarm and the person
 * involved, including coordinates.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANanNingElderLyCommunityRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strAlarmID = "";
    public String m_strName = "";				//包括姓、名
    public String m_strSex = "";				//性别
    public String m_strAge = "";
    public String m_strPhone = "";
    public String m_strSituation = "";			//事发情况
    public String m_strGuardianInfo = "";		//监护人信息
    public String m_strAddress = "";
    /**
     * Longitude and latitude are strings, not numbers, so any parsing or format check is up to the
     * code that reads them.
     */
    public String m_strLongitude = "";
    public String m_strLatitude = "";
    public String m_strState = "";
    public String m_strDespDeskNo = "";			//调度账号
    public String m_strCreateTime = "";			//接报时间
    public String m_strMedicalHistory = "";		//基础病史
}
