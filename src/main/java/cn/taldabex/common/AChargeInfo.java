/*
 * Top level of a charge table: a version and type, plus a flat item list and a category tree, both
 * empty until filled.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AChargeInfo {
	public String m_strVersion               = "";
	public String m_strType                  = "";
	public ArrayList<AChargeItem> m_listItems =new ArrayList<AChargeItem>();
	public ArrayList<AChargeCategory> m_listChargeCategory = new ArrayList<AChargeCategory>(); 
}
