/*
 * Holds only a sequence number and a response code, and the constructor sets both to -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAcceptanceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public int     m_nResponseCode;

    public AAcceptanceResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
    }
}
