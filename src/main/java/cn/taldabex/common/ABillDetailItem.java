/*
 * One bill line item; price, quantity and charge are floats that start at zero, and the charge is
 * stored rather than computed here.
 */
package cn.taldabex.common;

public class ABillDetailItem {

	public String m_strID = ""; // 物品项目ID
	public String m_strType = ""; // 物品项目类型
	public String m_strName = "";
	public String m_strTariffID = "";
	public String m_strComments = "";
	public String m_strOperation = "";
	public float m_fUnitPrice = 0.0f;
	public float m_fQuantity = 0.0f; // 数量
	public float m_fCharge = 0.0f;
}
