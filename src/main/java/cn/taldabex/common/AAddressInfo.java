/*
 * Keeps one location as text; longitude and latitude are strings and are not parsed here.
 */
package cn.taldabex.common;

public class AAddressInfo
{
	/*
	 * 对象个体参数
	 */
	public String m_strLo = "";		// 经度
	public String m_strLa = "";		// 纬度
	public String m_strAddress = "";	// 地址
	public String m_strGpsType = "";
	public String m_strPostionResult = "";
}
