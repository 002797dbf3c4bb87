/*
 * Describes a call with an operator plus a call record ID, from and to values, a direction, a
 * state, caller number, address, name and type, a virtual caller number and a time, all as
 * Strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ACallRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq;
    public String m_strOperator;

    public String m_strCallRecordID;
    public String m_strFrom;
    public String m_strTo;
    public String m_strDir;
    public String m_strState;
    public String m_strCaller;
    public String m_strCallerAddress;
    public String m_strCallerName;
    public String m_strCallerType;
    public String m_strVirtualCallerNumber;
    public String m_strTime;

    public ACallRequest() {
        m_nSeq = -1;
        // Every String, the operator and each call field alike, starts as "", so any part left
        // unset never reads as null.
        m_strOperator = "";

        m_strCallRecordID = "";
        m_strFrom = "";
        m_strTo = "";
        m_strDir = "";
        m_strState = "";
        m_strCaller = "";
        m_strCallerAddress = "";
        m_strCallerName = "";
        m_strCallerType = "";
        m_strVirtualCallerNumber = "";
        m_strTime = "";
    }
}
