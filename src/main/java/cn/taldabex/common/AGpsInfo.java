/*
 * Holds one position sample; the numeric fields start at 0, which is also a valid coordinate, so
 * an unset value cannot be told apart from zero.
 */
package cn.taldabex.common;

public class AGpsInfo
{
	public AGpsInfo()
	{
		m_strID = "";
		m_strTime = "";
		m_fLongitude = 0;
		m_fLatitude = 0;
		m_fSpeed = 0;
		m_fAngle = 0;
	}
	
	public String m_strID;
	public String m_strTime;
	public double m_fLongitude;
	public double m_fLatitude;
	public double m_fSpeed;
	public double m_fAngle;
}
