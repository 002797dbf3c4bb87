/*
 * Request of operator, state and address strings, each empty at first, plus a sequence number.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AOperatorStateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strOperator = "";
    public String m_strState = "";
    public String m_strAddress = "";
}
