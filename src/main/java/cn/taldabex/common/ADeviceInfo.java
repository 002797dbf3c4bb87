package cn.taldabex.common;

/**
 * A device entry keyed by type. Both fields start as "".
 */
public 	class ADeviceInfo {
	public String m_strType                    = ""; // DefibrillatingMonitor 监护仪 / DefibrillatingParameters 除颤仪参数 / ...
	public String m_strState                   = ""; // 有数据就可以为on，都是json
	                                                 // 可以将detail放在json当中，为zdyjson，常用
}
