/*
 * Holds a sequence number and a response code, each starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ADeletePatientResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public int     m_nResponseCode;

    public ADeletePatientResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
    }
}
