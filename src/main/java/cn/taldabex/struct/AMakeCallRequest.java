/*
 * Request with a sequence number and five strings (m_strOperator, m_strCmd, m_strTo, m_strEID and
 * m_strAID), all empty by default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AMakeCallRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strOperator = "";
    public String m_strCmd = "";
    public String m_strTo = "";
    public String m_strEID = "";
    public String m_strAID = "";
}
