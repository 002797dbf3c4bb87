/*
 * Holds only a sequence number and a response code, both -1 initially.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ADeviceInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq;
    public int m_nResponseCode;

    public ADeviceInfoResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
    }
}
