package cn.taldabex.common;

//就诊信息结构体
public class AZYItem {
	// 就诊时间
	public String m_strJZRQSJ = "";
	// 就诊机构名称
	public String m_strJZJGMC = "";
	// 转诊机构
	public String m_strZZMC = "";
	// 入院诊断
	public String m_strRYZDMC = "";
	// 就诊科室名
	public String m_strJZKSMC = "";
	// 出院诊断
	public String m_strCYZDMC = "";
	
}
