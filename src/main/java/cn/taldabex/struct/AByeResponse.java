/*
 * Holds a sequence number and a response code, both initialised to -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AByeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;

    public AByeResponse(){
        m_nSeq    = -1;
        m_nResponseCode = -1;
    }
}
