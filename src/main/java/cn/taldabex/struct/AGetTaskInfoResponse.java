/*
 * Bundles a response code with one AAcceptanceInfo and one ATaskInfo. Both objects are created on
 * construction, so they start non-null unless reassigned.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAcceptanceInfo;
import cn.taldabex.common.ATaskInfo;

import java.io.Serializable;

public class AGetTaskInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public AAcceptanceInfo m_Acceptance = new AAcceptanceInfo();
    public ATaskInfo m_Task = new ATaskInfo();
    public boolean m_bHistory = false;
}
