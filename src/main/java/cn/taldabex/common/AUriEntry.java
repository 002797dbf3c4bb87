/*
 * Pairs a URI with display text and a purpose string.
 */
package cn.taldabex.common;

public class AUriEntry {
	public String m_strUri = "";
	public String m_strDisplayText = "";
	public String m_strPurpose = "";
}
