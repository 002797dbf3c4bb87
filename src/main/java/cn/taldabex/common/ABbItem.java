package cn.taldabex.common;

/**
 * One lab result line. The result and reference value are text, not numbers.
 */
public class ABbItem{

	 public String  m_strCode="";	//项目编码
	 public String  m_strResult="";		//常规结果
	 public String  m_strFlag="";		//标志
	 public String  m_strUnit="";		//单位
	 public String  m_strRefvalue="";		//参考值
	 public String  m_strTestTime="";		//检验时间
	 public String  m_strOperator="";		//操作员

	
}
