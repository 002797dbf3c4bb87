/*
 * Holds a sequence number and a response code, each set to -1 when constructed.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAddPatientResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public int     m_nResponseCode;

    public AAddPatientResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
    }
}
