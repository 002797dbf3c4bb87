/*
 * Holds a sequence number and a response code, both -1 after construction.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAdviceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;

    public AAdviceResponse(){
        m_nSeq    = -1;
        m_nResponseCode = -1;
    }
}
