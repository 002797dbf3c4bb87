/*
 * Carries EID, AID, TID and PID values plus an operator and an operator name. m_nSeq starts at -1
 * and every String starts as "", so no field is null on a new object.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ADeletePatientRequest  implements Serializable {
    private static final long serialVersionUID = 1L;

    public int 		m_nSeq;
    public String	m_strEID;
    public String	m_strAID;
    public String	m_strTID;
    public String	m_strPID;
    public String	m_strOperator;
    public String	m_strOperatorName;

    public ADeletePatientRequest() {
        m_nSeq    			= -1;
        m_strEID  			= "";
        m_strAID  			= "";
        m_strTID  			= "";
        m_strPID 	 		= "";
        m_strOperator 		= "";
        m_strOperatorName   	= "";
    }
}
