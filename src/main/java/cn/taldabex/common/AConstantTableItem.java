/*
 * One row of a constant table. It has a type and subtype, a display name and description, an order
 * value starting at -1, and five untyped string parameters, all empty by default.
 */
package cn.taldabex.common;

public 	class AConstantTableItem {
	public String m_strType                    = "";
	public String m_strSubType                 = "";
	public String m_strDisplayName             = "";
	public String m_strDesc                    = "";
	public int    m_nOrder                     = -1;
	public String m_strParam1                  = "";
	public String m_strParam2                  = "";
	public String m_strParam3                  = "";
	public String m_strParam4                  = "";
	public String m_strParam5                  = "";
}
