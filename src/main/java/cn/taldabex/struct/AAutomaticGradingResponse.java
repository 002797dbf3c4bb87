/*
 * Holds the account, TID and PID with a triage level; the two ints start at -1 and the Strings
 * start as "". The level is a String, so this class does not limit it to a numeric range.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAutomaticGradingResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;
    public String 	m_strAccount;
    public String	m_strTID;
    public String	m_strPID;
    public String	m_strTriageLevel;
    public AAutomaticGradingResponse() {
        m_nSeq    = -1;
        m_nResponseCode = -1;
        m_strAccount="";
        m_strTID ="";
        m_strPID ="";
        m_strTriageLevel="";
    }
}
