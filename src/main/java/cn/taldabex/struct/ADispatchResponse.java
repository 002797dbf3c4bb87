/*
 * Holds a dispatcher plus EID, AID and TID values beside the sequence number and response code.
 * The ints start at -1 and the Strings start as "".
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ADispatchResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int				m_nSeq;
    public int				m_nResponseCode;
    public String			m_strDispatcher;
    public String			m_strEID;
    public String			m_strAID;
    public String			m_strTID;

    public ADispatchResponse() {
        m_nSeq       = -1;
        m_nResponseCode = -1;
        m_strDispatcher = "";
        m_strEID = "";
        m_strAID = "";
        m_strTID = "";
    }
}
