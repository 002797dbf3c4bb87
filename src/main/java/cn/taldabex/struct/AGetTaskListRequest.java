/*
 * Holds a sequence number and seven string fields for a task list query, each defaulting to the
 * empty string rather than null.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetTaskListRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strVehicle = "";
    public String m_strDoctor = "";
    public String m_strNurse = "";
    public String m_strDriver = "";
    public String m_strBeginTime = "";
    public String m_strEndTime = "";
    public String m_strPrintState = "";
}
