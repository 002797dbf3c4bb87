/*
 * Describes one AED site by coordinates, phone, name, detail and address, all kept as strings.
 */
package cn.taldabex.common;

public class AAedItem{

	public String m_strLongitude = "";
	public String m_strLatitude = "";
	public String m_strPhone = "";
	public String m_strName = "";
	public String m_strDetail = "";
	public String m_strAddress = "";

}
