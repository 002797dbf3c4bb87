/*
 * Holds one data table entry as a one-character type code with a name and a value.
 */
package cn.taldabex.common;

/**数据表条目
 */
public class ATableItem {

	/**
	 * m_cType is not set here, so it keeps the char default of zero until a caller assigns it.
	 */
	public ATableItem() {
		m_strName = "";
		m_strValue = "";
	}
	
	/** 条目类型，参见AEnum.DATABASE_ITEM_TYPE_*标识 */		public char m_cType;
	/** 条目名称 */														public String m_strName;
	/** 条目值 */														public String m_strValue;
}
