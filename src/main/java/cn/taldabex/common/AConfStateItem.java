/*
 * Pairs a conference entity with its list of user states, which starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AConfStateItem {
	public String m_strConfEntity = "";
	public ArrayList<AConfUserItem> m_listConfUserItem = new ArrayList<AConfUserItem>();
}
