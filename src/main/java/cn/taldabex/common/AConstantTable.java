/*
 * Names a constant table and holds its rows. The expiry value starts at -1 and the item list
 * starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public 	class AConstantTable {
	public String m_strTableName                    = "";
	public int    m_nExpires                        = -1;
	public ArrayList<AConstantTableItem>  m_listItems = new ArrayList<AConstantTableItem> ();
}
