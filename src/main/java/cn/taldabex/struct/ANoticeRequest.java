/*
 * Request holding an integer m_nCode, -1 when unset, plus level and reason strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANoticeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nCode = -1;
    public String m_strLevel = "";
    public String m_strReason = "";
}
