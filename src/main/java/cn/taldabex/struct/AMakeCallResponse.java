/*
 * Reply holding a sequence number, a response code and an m_strOperator string, as in
 * AMakeCallRequest.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AMakeCallResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strOperator = "";
}
