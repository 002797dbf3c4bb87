/*
 * Carries start-up settings as public fields: five strings start empty and five ints start at 0,
 * and no value is checked.
 */
package cn.taldabex.common;

public class AInitParams
{
	public String	m_strLocalIP;											// 本机使用的IP地址
	public String	m_strUserName;											// 登陆名
	public String	m_strDomain;											// 域名
	public String	m_strPassword;											// 密码
	public String	m_strServerIP;											// 归属地IP地址
	public int 		m_nServerPort;											// 归属地引擎口
	/**
	 * The codec fields are plain ints, and this class defines no mapping from a number to a codec.
	 */
	public int 		m_nVideoCodec;											// 主视频码流类型
	public int 		m_nSubVideoCodec;										// 辅视频码流类型
	public int 		m_nAudioCodec;											// 音频码流类型
	public int 		m_nAppDataCodec;										// 应用数据码流类型

	public AInitParams()
	{
		m_strLocalIP = "";
		m_strUserName = "";
		m_strDomain = "";
		m_strPassword = "";
		m_strServerIP = "";
		m_nServerPort = 0;
		m_nVideoCodec = 0;
		m_nSubVideoCodec = 0;
		m_nAudioCodec = 0;
		m_nAppDataCodec = 0;
	}
}
