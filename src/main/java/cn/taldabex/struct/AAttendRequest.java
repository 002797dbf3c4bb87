/*
 * Carries vehicle, card ID, local time, duty ID, type and operator as Strings that start as "",
 * with a sequence number that starts at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAttendRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public String m_strVehicle;
    public String m_strCardID;
    public String m_strLocalTime;
    public String m_strDutyID;
    public String m_strType;//on off
    public String m_strOperator;

    public AAttendRequest() {
        m_nSeq 		   = -1;
        m_strVehicle   = "";
        m_strCardID    = "";
        // The time is kept as a String, so this class does not fix or check its format.
        m_strLocalTime = "";
        m_strDutyID = "";
        m_strType   = "";
        m_strOperator = "";
    }
}
