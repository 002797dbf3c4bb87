/*
 * Names one disease type by ID and display name, with optional remarks.
 */
package cn.taldabex.common;

public 	class ADiseaseType {
	public String m_strID             = ""; // 病种ID
	public String m_strDisplayName    = ""; // 病种名称--显示名称
	public String m_strRemarks        = "";
}
