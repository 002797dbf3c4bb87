/*
 * Carries a user name, a direction, a vehicle account and an initial report ID, all starting as
 * "", plus a query count.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAmbulanceReportRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public String	m_strUserName;
    public String	m_strDirection;
    public String	m_strVehicleAccount;
    public String	m_strInitReportID;
    public int		m_nQueryNum;

    public AAmbulanceReportRequest(){
        m_nSeq    = -1;
        m_strUserName = "";
        m_strDirection = "";
        m_strVehicleAccount = "";
        m_strInitReportID = "";
        // The query count starts at 0, unlike m_nSeq, which starts at -1.
        m_nQueryNum = 0;
    }
}
