/*
 * Carries one call's ID, two expiry integers and its media stream list, which starts empty so
 * callers can append without a null check.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class ACallStruct {
	public String m_strCallID                 = ""; // 本次通话的唯一ID 
	public int    m_nExpire                   = 0;  
	public int    m_nMediaExpire              = 0;
	public ArrayList<AMediaStreamStruct>            m_Medias = new ArrayList<AMediaStreamStruct>();  //媒体流信息列表
}
