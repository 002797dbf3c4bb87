/*
 * Request recording per-role entries for one m_strTID, alongside operator, start time and remark
 * fields. Each of six roles has a bare field, a Name field and an OverTime field.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AOverTimeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strTID = "";
    public String m_strOverTimeStartTime = "";
    public String m_strOperator = "";
    public String m_strOperatorName = "";
    public String m_strOperateTime = "";					//操作时间
    /**
     * Every role repeats the same three-field pattern; adding a role means adding all three fields
     * here, because nothing groups them into a list.
     */
    public String m_strDoctor = "";
    public String m_strDoctorName = "";						//医生姓名
    /**
     * Overtime values are strings, so parsing and validation fall to whoever reads them.
     */
    public String m_strDoctorOverTime = "";					//医生工时
    public String m_strDriver = "";
    public String m_strDriverName = "";						//驾驶员姓名
    public String m_strDriverOverTime = "";					//驾驶员工时
    public String m_strStretcher = "";
    public String m_strStretcherName = "";					//担架员姓名-一
    public String m_strStretcherOverTime = "";				//担架员一工时
    public String m_strStretcher2 = "";
    public String m_strStretcher2Name = "";					//担架员姓名-二
    public String m_strStretcher2OverTime = "";				//担架员二工时
    public String m_strNurse = "";
    public String m_strNurseName = "";						//护士姓名
    public String m_strNurseOverTime = "";					//护士工时
    public String m_strAdministrator = "";
    public String m_strAdministratorName = "";				//行政
    public String m_strAdministratorOverTime = "";			//行政工时
    public String m_strRemark = "";							//备注
}
