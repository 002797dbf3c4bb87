/*
 * Carries an EID and an AID with an end-reason type, a reason, a reason description and an
 * operator. m_nSeq starts at -1 and every String starts as "", so each of the three reason parts
 * can be set on its own.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ACancelAcceptanceRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int    m_nSeq;
    public String m_strEID;
    public String m_strAID;
    public String m_strEndReasonType;
    public String m_strEndReason;
    public String m_strEndReasonDesc;
    public String m_strOperator;

    public ACancelAcceptanceRequest() {
        m_nSeq              = -1;
        m_strEID            = "";
        m_strAID            = "";
        m_strEndReasonType  = "";
        m_strEndReason      = "";
        m_strEndReasonDesc  = "";
        m_strOperator       = "";
    }
}
