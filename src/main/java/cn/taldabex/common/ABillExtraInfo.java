/*
 * Carries patient details and bill-related codes alongside a bill; the two flags default to false
 * and every string defaults to empty.
 */
package cn.taldabex.common;

public class ABillExtraInfo {
	public String m_strPatientName = "";
	public String m_strPatientAge = "";
	public String m_strPatientGender = "";
	public String m_strCauseOfArrearage = ""; // 欠款原因
	/**
	 * The four code fields are opaque strings, and nothing in this class checks their format.
	 */
	public String m_strCZLM = ""; // 操作令码
	public String m_strDDLM = ""; // 调度令码
	public String m_strDYLM = ""; // 打印令码
	public String m_strFZLM = ""; // 发送令码
	public boolean m_bKaiPiao = false; // 是否开发票
	public boolean m_bIsSanWu = false; // 是否三无人员
	public String m_strFeeType = "";
	public String m_strVehicleName = "";
	public String m_strPatientCompany = "";
	public String m_strRemarks = "";
}
