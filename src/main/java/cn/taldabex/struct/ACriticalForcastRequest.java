/*
 * Ties a PID to an operator ID and name, an operate time and a remark. m_nSeq starts at -1 and
 * every String starts as "", and the time stays unparsed text.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ACriticalForcastRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int     m_nSeq;
    public String m_strPID;
    public String m_strOperator;
    public String m_strOperatorName;
    public String m_strOperateTime;
    public String m_strRemark;

    public ACriticalForcastRequest() {
        m_nSeq       		= -1;
        m_strPID     		= "";
        m_strOperator 		= "";
        m_strOperatorName 	= "";
        m_strOperateTime 	= "";
        m_strRemark 		= "";
    }
}
