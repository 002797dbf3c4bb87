/*
 * Request carrying a lock flag, operator strings and two identifiers, m_strEID and m_strAID;
 * m_bLocked defaults to false.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ALockRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strOperator = "";
    public String m_strOperatorName = "";
    public boolean m_bLocked = false;
    public String m_strEID = "";
    public String m_strAID = "";
}
