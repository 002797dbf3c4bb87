package cn.taldabex.common;

// 个人既往史手术史	            	
public class AJKDA_GREENJWS_SHOUSHUS
{
	private static final long		serialVersionUID		= 1L;

	public String	m_strJiLuBH;											// 记录编号(Id标识、id标识综合索引)
	public String	m_strFuWuJGBH;											// 服务机构编号
	public String	m_strFuWuJGMC;											// 服务机构名称
	public String	m_strGeRenJKDAH;										// 个人健康档案号((ALTER TABLEPHR.PHR_AUTHORIZATION_TABLE)
	/**
	 * The visit card number and the card type go together, because a number alone does not give
	 * the card kind.
	 */
	public String	m_strJiuZhenKH;											// 就诊卡号
	public String	m_strJiuZhenKLX;										// 就诊卡类型
	public String	m_strHuanZheXM;											// 患者姓名(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)
	public String	m_strShouShuMC;											// 手术名称		
	public String	m_strShouShuRQ;											// 手术日期

	/**
	 * All fields start empty. m_strJiLuBH is the record number used as the identifying index.
	 */
	public AJKDA_GREENJWS_SHOUSHUS()
	{
		m_strJiLuBH = "";													// 记录编号(Id标识、id标识综合索引)
		m_strFuWuJGBH = "";													// 服务机构编号
		m_strFuWuJGMC = "";													// 服务机构名称
		m_strGeRenJKDAH = "";												// 个人健康档案号((ALTER TABLEPHR.PHR_AUTHORIZATION_TABLE)
		m_strJiuZhenKH = "";												// 就诊卡号
		m_strJiuZhenKLX = "";												// 就诊卡类型
		m_strHuanZheXM = "";												// 患者姓名(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)
		m_strShouShuMC = "";												// 手术名称		
		m_strShouShuRQ = "";												// 手术日期
	}
}
