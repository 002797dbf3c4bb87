/*
 * Records a dial test: dial and end times, caller, callee, a success flag and an int
 * nChGlobalIndex.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ADialTestEventRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public String strTmDial;
    public String strTmEnd;
    public String m_strCaller;
    public String m_strCallee;
    /**
     * The constructor skips these two fields, so bSuccess starts false and nChGlobalIndex starts
     * at 0.
     */
    public boolean bSuccess;
    public int nChGlobalIndex;

    public ADialTestEventRequest() {
        m_nSeq     	 = -1;
        strTmDial	 = "";
        strTmEnd     = "";
        m_strCaller  = "";
        m_strCallee  = "";
    }
}
