/*
 * Holds three strings, each empty after construction, with no logic.
 */
package cn.taldabex.common;

public class AInvoiceNumItem
{
	public String m_strNum;
	public String m_strInTime;
	public String m_strKind;

	public AInvoiceNumItem()
	{
		m_strNum = "";
		m_strInTime = "";
		m_strKind = "";
	}

}
