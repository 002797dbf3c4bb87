/*
 * Position report for a vehicle or volunteer; longitude, latitude, speed, angle, time and accuracy
 * all travel as strings, so this class does no numeric parsing or range checks.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGPSRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVehicle = "";
	public String m_strVolunteer = "";
	public String m_strLongitude = "";
	public String m_strLatitude = "";
	public String m_strSpeed = "";
	public String m_strAngle = "";
	public String m_strTime = "";
	public String m_strAccuracy = "";
}
