/*
 * Describes one chargeable item. Price, base and discount rate are kept as strings, so any
 * arithmetic needs parsing by the caller.
 */
package cn.taldabex.common;

public class AChargeItem {
	public String m_strID                 = "";
	public String m_strDisplayName        = "";
	public String m_strUnit               = "";
	public String m_strPrice              = "";
	public String m_strBase               = "";
	public String m_strDiscountrate       = "";

}
