/*
 * Describes one recorded media file. The three long time fields are package-private, unlike the
 * public ones above.
 */
package cn.taldabex.common;

public class AVODFileItem {
	//  文件名
	public String m_strFileName                  =   "";
	//  媒体类型
	public String m_strMediaType                  =   "";
	//  用户名称
	public String m_strUserName                  =   "";

	long m_nBeginTime;
	long m_nEndTime;
	long m_nDuringTime;
	
}
