/*
 * One row of an emergency summary per hospital. It holds counts of seriously injured, lightly
 * injured and dead for men and for women, linked IDs, dispatch and return times, and vehicle name,
 * vehicle state and event type.
 */
package cn.taldabex.common;

public class AEmergencyItem {
    public String m_strHospitalDisplayName           = ""; //院局
    public String m_strHospital           = ""; //院局
    /**
     * The injury and death counts are strings, so totals need parsing by the caller.
     */
    public String m_strSeriousInjuryMen   = ""; //重伤员
    public String m_strMinorInjuryMen     = ""; //轻伤员
    public String m_strDeathMen           = ""; //死亡
    public String m_strSeriousInjuryWomen = ""; //重妇女
    public String m_strMinorInjuryWomen   = ""; //轻妇女
    public String m_strDeathWomen         = ""; //死亡
    public String m_strAID                = ""; 
	public String m_strTID                = ""; 
	public String m_strPID                = ""; 
    public String m_strDispatchingTime    = ""; //派车时间
    public String m_strBackTime           = ""; //回场时间
    public String m_strVehicleName        = ""; //车辆名称
    public String m_strVehicleState       = ""; //车辆状态
    public String m_strCallTypeDisplay    = ""; //事件类型
}
