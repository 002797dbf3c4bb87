package cn.taldabex.common;

/**在线人员
 */
public class APresenceItem {
	
	/**用户名*/		public String m_strUserName	= "";
	/**在线状态*/		public boolean m_bOnLine		= false;
}
