/*
 * Carries an EID, an AID and one name/value pair of Strings, all "" at first, plus a sequence
 * number that starts at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAcceptanceRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public String m_strEID;
    public String m_strAID;
    public String m_strName;
    public String m_strValue;

    public AAcceptanceRequest() {
        m_nSeq      = -1;
        m_strEID    = "";
        m_strAID    = "";
        m_strName   = "";
        m_strValue  = "";
    }
}
