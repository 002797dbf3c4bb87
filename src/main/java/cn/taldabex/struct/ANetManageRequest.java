/*
 * Request of a sequence number and three strings (m_strFrom, m_strTo and m_strCMD), each empty by
 * default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANetManageRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strFrom = "";
    public String m_strTo = "";
    public String m_strCMD = "";
}
