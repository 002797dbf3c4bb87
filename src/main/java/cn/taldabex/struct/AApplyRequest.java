/*
 * Carries a user name, an AID and a TID; m_nSeq starts at -1 and the Strings start as "", so none
 * of them is null at first.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AApplyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public String	m_strUserName;
    public String	m_strAID;
    public String	m_strTID;

    public AApplyRequest() {
        m_nSeq       = -1;
        m_strUserName   = "";
        m_strAID        = "";
        m_strTID        = "";
    }
}
