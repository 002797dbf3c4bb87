/*
 * Holds a sequence number and a code, both -1; not Serializable.
 */
package cn.taldabex.struct;

public class AConfControlResponse {
    public int    m_nSeq;
    public int    m_nResponseCode;

    public AConfControlResponse() {
        m_nSeq = -1;
        m_nResponseCode = -1;
    }
}
