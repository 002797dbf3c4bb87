/*
 * Carries a code and a reason text; m_nSeq and m_nCode both start at -1, and the reason starts as
 * "".
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AByeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public int 	m_nCode;
    public String  m_strReason;

    public AByeRequest() {
        m_nSeq    = -1;
        m_nCode 	= -1;
        m_strReason = "";
    }
}
