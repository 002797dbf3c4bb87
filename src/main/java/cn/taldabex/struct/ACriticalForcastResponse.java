/*
 * Holds a sequence number and a response code, both set to -1 by the constructor.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ACriticalForcastResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public int     m_nResponseCode;

    public ACriticalForcastResponse() {
        m_nSeq      = -1;
        m_nResponseCode = -1;
    }
}
