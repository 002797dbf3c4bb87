/*
 * Pairs display text and a page string with a list of AUriEntry that is created empty, so callers
 * can append to it at once.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AHostInfo
{
	public String	m_strDisplayText;										// 显示用的内容名
	public String	m_strWebPage;											// 网页URL
	public ArrayList<AUriEntry> m_Uris;										// URI列表

	public AHostInfo()
	{
		m_strDisplayText =  "";
		m_strWebPage =  "";
		m_Uris = new ArrayList();
	}
}
