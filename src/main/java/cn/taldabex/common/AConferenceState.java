/*
 * Holds a conference room's user count and whether it is active or locked, starting at zero and
 * false.
 */
package cn.taldabex.common;

public class AConferenceState {
	public int m_nUserCount = 0;//会议当前人数
	public boolean m_bActive = false;//会议室是否已经激活
	public boolean m_bLocked = false;//会议室是否被锁定
}
