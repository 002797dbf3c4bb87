package cn.taldabex.common;

public class ADepartmentBeds {
	public String m_strYYDM  = ""; // 医院代码，方便查找用
	public String m_strYYMC  = ""; // 医院名称
	public String m_strKSMC  = ""; // 科室名称
	public String m_strKSDM  = ""; // 科室代码
	public String m_strCWSZ  = ""; // 病床设置（隔离无隔离...）
	/**
	 * Bed counts and the usage rate are strings, so parse them before arithmetic or comparison.
	 */
	public String m_strCWZYS = ""; // 总床位数
	public String m_strCWSYS = ""; // 剩余病床位数
    public String m_strCWZYL = ""; // 病床利用率
}
