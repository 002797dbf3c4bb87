/*
 * Holds a response's sequence number, response code, vehicle and dispatcher; both ints start at
 * -1, so a response nobody filled in never reports code 0.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAcceptDispatchResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;
    public String	m_strVehicle;
    public String	m_strDispatcher;

    public AAcceptDispatchResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
        m_strVehicle    = "";
        m_strDispatcher = "";
    }
}
