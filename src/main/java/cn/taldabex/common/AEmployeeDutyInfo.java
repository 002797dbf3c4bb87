/*
 * Records one employee's duty entry: name, job number, type, account, time card, on-duty and
 * off-duty times, and state, all as strings.
 */
package cn.taldabex.common;

public class AEmployeeDutyInfo {
	public String m_strName               = "";
	public String m_strJobID              = "";
	public String m_strType               = "";
	public String m_strAccount            = "";
	public String m_strTimeCard           = "";
	public String m_strOnDutyTime         = "";
	public String m_strOffDutyTime        = "";
	public String m_strState              = "";
}
