/*
 * Reply holding a response code plus the m_strFrom and m_strTo strings that AMessageRequest also
 * declares.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AMessageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strFrom = "";
    public String m_strTo = "";
}
