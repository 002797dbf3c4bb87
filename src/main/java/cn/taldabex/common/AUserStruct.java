/*
 * Describes one user in a conference list: identity and type strings, list position, timers,
 * associated lists and one media descriptor per media type. A lock is included for callers to
 * guard access to the user.
 */
package cn.taldabex.common;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AUserStruct {
	public String m_strEntity     = "";    // 本级部署唯一标识，不能与其它用户相同
	public String m_strConfURI      = "";    // 用户全局地址，比如sip:user@conf.example
	public String m_strDisplayText  = "";
	public String m_strCallID       = "";
	public String m_strType         = "";    // "com", "login", "v-group", "other", "conf"
	// 用户名，对于不同部署节点上的用户，可能两个用户名一样
	public String m_strShortName    = "";
	public int m_nPos = -1;                    // 在该列表上的序号
	public int m_nListItem = -1;                // 在界面上的对应Item
	public boolean m_bVideoOn  = false;        // 自己的视频关/开
	public boolean m_bMySelf   = false;

	public int m_nID         = 0;        // 会议ID
	public int m_nExpire     = 0;        // 终端超时时间
	public int m_nCallExpire = 0;        // 呼叫保持超时时间

	public ArrayList<AAorEntry> m_AssociatedAors = new ArrayList<AAorEntry>();
	public ArrayList<String> m_Roles = new ArrayList<String>();
	public ArrayList<String> m_Languages = new ArrayList<String>();
	public ArrayList<ACallStruct> m_Calls = new ArrayList<ACallStruct>();
	public AMediaDesp[] m_MediaDesps;
	public Lock m_Lock;

	public AUserStruct(){
		// The array length is the ordinal of conf_media_max, so there is one slot for each media
		// type declared before it. Each slot gets its own AMediaDesp, so none is null.
		m_MediaDesps = new AMediaDesp[AEnum.AConfMediaType.conf_media_max.ordinal()];
		for(int i=0;i<m_MediaDesps.length;i++){
			m_MediaDesps[i] = new AMediaDesp();
		}
		
		// Created here but never taken by this class; callers lock and unlock it around shared
		// use.
		m_Lock = new ReentrantLock();
		
	}
}
