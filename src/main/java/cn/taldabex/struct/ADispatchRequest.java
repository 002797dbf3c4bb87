/*
 * Wraps one AAcceptanceInfo and one ATaskInfo with a sequence number. The constructor builds both
 * objects, so neither starts null, and it sets m_nSeq to -1.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAcceptanceInfo;
import cn.taldabex.common.ATaskInfo;

import java.io.Serializable;

public class ADispatchRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int   			m_nSeq;
    public AAcceptanceInfo	m_Acceptance;
    public ATaskInfo        m_Task;

    public ADispatchRequest() {
        m_nSeq       = -1;
        m_Acceptance = new AAcceptanceInfo();
        m_Task = new ATaskInfo();
    }
}
