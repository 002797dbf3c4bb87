/*
 * Holds the same user, direction, vehicle account and initial report ID fields as
 * AAmbulanceReportRequest, plus a report count and a list of AAmbulanceReportItem that starts out
 * empty.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAmbulanceReportItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AAmbulanceReportResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;
    public String	m_strUserName;
    public String	m_strDirection;
    public String	m_strVehicleAccount;
    public String	m_strInitReportID;
    public int		m_nReportNum;

    public ArrayList<AAmbulanceReportItem> m_listAmbulanceReports;

    public AAmbulanceReportResponse(){
        m_nSeq  = -1;
        m_nResponseCode = -1;
        m_strUserName = "";
        m_strDirection = "";
        m_strVehicleAccount = "";
        m_strInitReportID = "";
        // Starts at -1, and nothing in this class keeps it equal to the size of the list.
        m_nReportNum = -1;
        m_listAmbulanceReports = new ArrayList<>();
    }
}
