/*
 * Forms a tree of charge categories. Each node has an ID, a display name, its own charge items and
 * nested subcategories, and both lists start empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AChargeCategory {
	public String m_strID                 = "";	
	public String m_strDisplayName        = "";
	public ArrayList<AChargeItem> m_listItems =new ArrayList<AChargeItem>();
	public ArrayList<AChargeCategory> m_listChargeCategory = new ArrayList<AChargeCategory>(); 
}
