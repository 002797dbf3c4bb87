/*
 * Records an appointment application: patient name, ID card, age, gender and phone, the apply type
 * and disease, the waiting address and destination, several times, an apply number, a status and a
 * cancel reason. Every field except m_nSeq is a String.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAppointmentApplyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq;
    public String m_strRecID;
    public String m_strCreateTime;
    public String m_strName;
    public String m_strIDCard;
    /**
     * Age is text, so a value such as "45" is never parsed or range-checked in this class.
     */
    public String m_strAge;
    public String m_strGender;
    public String m_strTelPhone;
    public String m_strApplyType;
    public String m_strDisease;
    public String m_strArriveTime;
    public String m_strWaitingAddress;
    public String m_strDestination;
    public String m_strApplyNo;
    public String m_strStatus;
    public String m_strAppointTime;
    public String m_strCancelReason;

    public AAppointmentApplyRequest() {
        // Every String starts as "", so a new request can be read field by field without null
        // checks.
        m_nSeq            = -1;
        m_strRecID        = "";
        m_strCreateTime   = "";
        m_strName         = "";
        m_strIDCard       = "";
        m_strAge          = "";
        m_strGender       = "";
        m_strTelPhone     = "";
        m_strApplyType    = "";
        m_strDisease      = "";
        m_strArriveTime   = "";
        m_strWaitingAddress = "";
        m_strDestination    = "";
        m_strApplyNo        = "";
        m_strStatus         = "";
        m_strAppointTime    = "";
        m_strCancelReason   = "";
    }
}
