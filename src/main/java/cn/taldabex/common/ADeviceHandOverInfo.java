/*
 * Records one vehicle equipment hand-over. It stores who handed over and who took over, and a
 * status string per device, such as oxygen cylinder, ECG, defibrillator or ventilator. It also
 * holds mileage, fuel, refuelling and shift start and stop times.
 */
package cn.taldabex.common;

public class ADeviceHandOverInfo {
	public String m_strID                     = "";
	public String m_strVehicle                = "";
	public String m_strHandOver               = "";
	public String m_strTakeOver               = "";
	public String m_strOxygenCylinder         = "";
	public String m_strOxygenBag              = "";
	public String m_strEcg                    = "";
	public String m_strDefibrillator          = "";
	public String m_strBgMeter                = "";
	public String m_strVentilator             = "";
	public String m_strLaryngoscope           = "";
	public String m_strChestPressBar          = "";
	public String m_strSSD                    = "";
	public String m_strMedicalSupplies        = "";
	public String m_strRemarks                = "";
	/**
	 * Mileage, fuel and time values are kept as strings, so comparing or summing them needs
	 * parsing by the caller.
	 */
	public String m_strMileage                = ""; // 里程数
	public String m_strOilMass                = ""; // 剩余油量
	public String m_strOiling                 = ""; // 加油数
	public String m_strStartTime              = ""; // 出勤时间
	public String m_strStopTime               = ""; // 收车时间
	public String m_strBTMic                  = "";
	public String m_strPad                    = "";
    public String m_strOxygenWetCylinder      = "";
}
