package cn.taldabex.common;

// 个人既往史输血史
public class AJKDA_GREENJWS_SHUXUES
{
	private static final long		serialVersionUID		= 1L;

	public String	m_strJiLuBH;											// 记录编号(Id标识、id标识综合索引)	
	public String	m_strFuWuJGBH;											// 服务机构编号	
	public String	m_strFuWuJGMC;											// 服务机构名称	
	/**
	 * Links this transfusion entry to its past-history record, apart from its own m_strJiLuBH.
	 */
	public String	m_strJiWangSJLBH;										// 既往史记录编号		
	public String	m_strGeRenJKDAH;										// 个人健康档案号	(ALTER TABLEPHR.PHR_AUTHORIZATION_TABLE)
	public String	m_strJiuZhenKH;											// 就诊卡号	
	public String	m_strJiuZhenKLX;										// 就诊卡类型	
	public String	m_strHuanZheXM;											// 患者姓名(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)								
	/**
	 * The blood-product code and name are separate fields, so set both so that they agree.
	 */
	public String	m_strShuXueDM;											// 输血(血制品)代码		
	public String	m_strShuXueMC;											// 输血(血制品)名称		
	public String	m_strShuXueRQ;											// 输血(血制品)日期		
	public String	m_strShuXueYY;											// 输血(血制品)原因		
	public String	m_strYuLiuZD1;											// 预留字段1		
	public String	m_strYuLiuZD2;											// 预留字段2	
	public String	m_strWENDANGBH;											// 文档编号	
	/**
	 * The insert and update times are text and start empty. Nothing in this class sets them.
	 */
	public String	m_strINSERT_TIME;										// 插入日期		
	public String	m_strUPDATE_TIME;										// 更新日期	
	public String	m_strHuoDongZY;											// 活动摘要
	public String	m_strOrganizationId;									// 关联组织ID
	public String	m_strJiGouLX;

	/**
	 * Every field starts empty, never null, after construction.
	 */
	public AJKDA_GREENJWS_SHUXUES()
	{
		m_strJiLuBH = "";													// 记录编号(Id标识、id标识综合索引)	
		m_strFuWuJGBH = "";													// 服务机构编号
		m_strFuWuJGMC = "";													// 服务机构名称	
		m_strJiWangSJLBH = "";												// 既往史记录编号		
		m_strGeRenJKDAH = "";												// 个人健康档案号	(ALTER TABLEPHR.PHR_AUTHORIZATION_TABLE)
		m_strJiuZhenKH = "";												// 就诊卡号	
		m_strJiuZhenKLX = "";												// 就诊卡类型	
		m_strHuanZheXM = "";												// 患者姓名(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)								
		m_strShuXueDM = "";													// 输血(血制品)代码		
		m_strShuXueMC = "";													// 输血(血制品)名称		
		m_strShuXueRQ = "";													// 输血(血制品)日期		
		m_strShuXueYY = "";													// 输血(血制品)原因		
		m_strYuLiuZD1 = "";													// 预留字段1		
		m_strYuLiuZD2 = "";													// 预留字段2	
		m_strWENDANGBH = "";												// 文档编号	
		m_strINSERT_TIME = "";												// 插入日期		
		m_strUPDATE_TIME = "";												// 更新日期
		m_strHuoDongZY = "";												// 活动摘要
		m_strOrganizationId = "";											// 关联组织ID
		m_strJiGouLX = "";
	}
}
