/*
 * Holds the account, realm, type and password used for a conference, all empty by default.
 */
package cn.taldabex.common;

//管理会议相关
public 	class AConfInfo {
	public String m_strAccount = "";
	public String m_strRealm = "";
	public String m_strType = "";
	public String m_strPassword = "";
}
