/*
 * Carries an EID and one name/value pair of Strings, all "" at first, with m_nSeq set to -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AEmergencyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     		m_nSeq;
    public String 		m_strEID;
    public String		m_strName;
    public String		m_strValue;

    public AEmergencyRequest() {
        m_nSeq      = -1;
        m_strEID    = "";
        m_strName   = "";
        m_strValue  = "";
    }
}
