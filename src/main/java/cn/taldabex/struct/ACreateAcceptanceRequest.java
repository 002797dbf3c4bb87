/*
 * Groups a creator, one AEmergencyInfo, one AAcceptanceInfo and a list of ATaskInfo entries under
 * a sequence number that starts at -1.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAcceptanceInfo;
import cn.taldabex.common.AEmergencyInfo;
import cn.taldabex.common.ATaskInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ACreateAcceptanceRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int					m_nSeq;
    public String				m_strCreator;
    public AEmergencyInfo		m_Emergency;
    public AAcceptanceInfo		m_Acceptance;
    public ArrayList<ATaskInfo>	m_listTask;

    public ACreateAcceptanceRequest() {
        m_nSeq       = -1;
        m_strCreator = "";
        // The nested objects and the empty task list are built fresh for each request, so a new
        // request has no null parts and shares none of them with another request.
        m_Emergency  = new AEmergencyInfo();
        m_Acceptance = new AAcceptanceInfo();
        m_listTask   = new ArrayList<>();
    }
}
