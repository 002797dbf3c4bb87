/*
 * Pairs a URI string with the text that is shown for it.
 */
package cn.taldabex.common;

public class AAorEntry
{
	public String m_strUri = "";
	public String m_strDisplayText = "";
}
