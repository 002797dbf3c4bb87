/*
 * Groups EID, AID and TID values, operator ID and name, an action string and one APatientInfo with
 * a second trio of m_strNew* identifiers. The constructor gives every String "" and m_nSeq -1.
 */
package cn.taldabex.struct;

import cn.taldabex.common.APatientInfo;

import java.io.Serializable;

public class AAddPatientRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int			m_nSeq;
    public String		m_strEID;
    public String		m_strAID;
    public String		m_strTID;
    public String		m_strOperator;
    public String		m_strAction;
    public String		m_strOperatorName;
    public APatientInfo	m_Patient;
    // 这边是转院后，新的信息（和旧的不一样）：
    public String		m_strNewAID;// 新的AID
    public String		m_strNewEID;// 新的EID
    public String		m_strNewTaskID;// 新的调度任务ID

    public AAddPatientRequest() {
        m_nSeq    		= -1;
        m_strEID  		= "";
        m_strAID  		= "";
        m_strTID  		= "";
        m_strOperator	= "";
        m_strAction		= "";
        m_strOperatorName = "";
        m_strNewAID		= "";
        m_strNewEID		= "";
        m_strNewTaskID	= "";
        // Each request builds its own APatientInfo, so filling in one request's patient never
        // changes another's.
        m_Patient 		= new APatientInfo();
    }
}
