/*
 * Holds an accept-dispatch request as public fields in a Serializable object; the constructor sets
 * m_nSeq to -1 and every String to "", so a new object has no null fields.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAcceptDispatchRequest implements Serializable {
    /**
     * Fixed at 1L, so adding a field does not by itself make older serialized streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public String	m_strVehicle;
    public String	m_strDispatcher;
    public String	m_strRecvTime;
    public String	m_strAcceptTime;
    public String	m_strEID;
    public String	m_strAID;
    public String	m_strTID;

    public AAcceptDispatchRequest() {
        m_nSeq = -1;
        m_strVehicle    = "";
        m_strDispatcher = "";
        m_strRecvTime 	= "";
        m_strAcceptTime = "";
        m_strEID 		= "";
        m_strAID 		= "";
        m_strTID 		= "";
    }
}
