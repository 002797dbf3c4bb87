/*
 * Holds an operator plus the m_strEID and m_strAID strings, as ALockRequest does, but without its
 * lock flag.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AManualUnlockRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strOperator = "";
    public String m_strEID = "";
    public String m_strAID = "";
}
