package cn.taldabex.common;

import java.util.ArrayList;

/**
 * id and the three media labels stay -1 until assigned.
 */
public class AUserInfo {
	// 账号
	public String entity = "";
	// com,login,,other
	public String type = "";
	// 用户ID
	public int id = -1;
	// 显示使用
	public String displaytext = "";
	// 呼叫列表
	public ArrayList<ACallInfo> calllist = new ArrayList<ACallInfo>();
	// 视频
	public int m_nVideoLabel  = -1;
	// 音频
	public int m_nAudioLabel  = -1;
	// 数据
	public int m_nDataLabel  = -1;
}
