package cn.taldabex.common;

import java.io.Serializable;

/**在线人员
 */
public class APresenceItem implements Serializable {
	
	/**用户名*/		public String m_strUserName	= "";
	/**在线状态*/		public boolean m_bOnLine		= false;
}
