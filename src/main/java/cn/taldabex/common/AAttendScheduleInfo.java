/*
 * Links a clock-in or clock-out type to the schedule it belongs to.
 */
package cn.taldabex.common;

public class AAttendScheduleInfo
{
	public String m_strType = "";	// o：上班 f：下班
	public String m_strScheduleID = "";
}
