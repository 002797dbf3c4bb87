/*
 * Holds an EID, an AID and a list of ADispatchTaskResult entries that starts out empty.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADispatchTaskResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ACreateAcceptanceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int										m_nResponseCode;
    public int										m_nSeq;
    public String									m_strEID;
    public String									m_strAID;
    public ArrayList<ADispatchTaskResult>			m_listTaskResult;

    public ACreateAcceptanceResponse() {
        // Only the Strings and the list are set here, so m_nResponseCode and m_nSeq keep Java's
        // default of 0, not -1.
        m_strEID 	 = "";
        m_strAID 	 = "";
        m_listTaskResult = new ArrayList<>();
    }
}
