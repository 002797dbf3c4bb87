/*
 * Holds conference-control Strings: conference ID, caller, callee, action and sharer, then patient
 * name, sex, age and health type, and a task ID, all starting as "". Unlike the other requests
 * here, it does not implement Serializable and has no sequence number.
 */
package cn.taldabex.struct;

public class AConfControlRequest {
    public String m_strConfID;
    public String m_strCaller;
    public String m_strCallee;
    public String m_strAction;/*EXIT MUTE MAX*/
    public String m_strSharer;

    public String m_strPatientName;
    public String m_strPatientSex;
    public String m_strPatientAge;
    public String m_strPatientHealthType;
    public String m_strTaskID;

    public AConfControlRequest() {
        m_strConfID = "";
        m_strCaller = "";
        m_strCallee = "";
        m_strAction = "";
        m_strSharer = "";
        m_strPatientName = "";
        m_strPatientSex = "";
        m_strPatientAge = "";
        m_strPatientHealthType = "";
        m_strTaskID = "";
    }
}
