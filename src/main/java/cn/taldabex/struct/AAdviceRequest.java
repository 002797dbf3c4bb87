/*
 * Carries EID, AID and TID values with a doctor and an advice text; m_nSeq starts at -1 and every
 * String starts as "" rather than null.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAdviceRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    public int		m_nSeq;
    public String	m_strEID;
    public String	m_strAID;
    public String	m_strTID;
    public String	m_strDoctor;
    public String	m_strAdvice;

    public AAdviceRequest() {
        m_nSeq    = -1;
        m_strEID  ="";
        m_strAID  ="";
        m_strTID  ="";
        m_strDoctor  ="";
        m_strAdvice  ="";
    }
}
