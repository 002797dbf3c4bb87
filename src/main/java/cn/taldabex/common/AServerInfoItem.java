/*
 * Holds one server's host, port, type, realm and path; the port starts at -1 and the strings start
 * empty.
 */
package cn.taldabex.common;

public class AServerInfoItem
{
	/** 服务器端口号 */
	public int m_nPort = -1;
	
	/** 服务器主机地址 */
	public String m_strHost = "";
	
	/** 服务类型 */
	public String m_strType = "";
	
	/** 域 */
	public String m_strRealm = "";
	
	/** 路径*/
	public String m_strPath = "";
}
