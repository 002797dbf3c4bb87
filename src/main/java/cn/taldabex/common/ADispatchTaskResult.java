package cn.taldabex.common;

/**
 * Holds a dispatch outcome: a response code starting at -1, plus the vehicle and target ID.
 */
public class ADispatchTaskResult {
    public int    m_nResponseCode             = -1;
    public String m_strVehicle   		      = "";        
    public String m_strTID                    = "";
}
