/*
 * Holds one name-value pair of strings, with the name in m_strID.
 */
package cn.taldabex.common;

public class AVeShiftChangeItem {
	// 属性名称

	public String m_strID                  				= "";
	// 属性值
	public String m_strValue      					=   "";

}
