package cn.taldabex.common;

// 个人健康档案既往史外伤史
public class AJKDA_GREENJWS_WAISHANGS
{
	private static final long		serialVersionUID	= 1L;

	public String	m_strJiLuBH;											// 记录编号(Id标识、id标识综合索引)
	public String	m_strFuWuJGBH;											// 服务机构编号
	public String	m_strFuWuJGMC;											// 服务机构名称
	/**
	 * Links this injury entry to its past-history record, separately from its own m_strJiLuBH.
	 */
	public String	m_strJiWangSJLBH;										// 既往史记录编号
	public String	m_strGeRenJKDAH;										// 个人健康档案号(ALTER TABLE PHR. PHR_AUTHORIZATION_TABLE)
	public String	m_strJiuZhenKH;											// 就诊卡号
	public String	m_strJiuZhenKLX;										// 就诊卡类型
	public String	m_strHuanZheXM;											// 患者姓名(ALTER TABLE PHR. PHR_AUTHORIZATION_TABLE)
	/**
	 * The injury code and name are separate fields, so set both so that they agree.
	 */
	public String	m_strWaiShangDM;										// 外伤名称代码
	public String	m_strWaiShangMC;										// 外伤名称
	public String	m_strWaiShangRQ;										// 外伤日期
	public String	m_strYuLiuZD1;											// 预留字段1
	public String	m_strYuLiuZD2;											// 预留字段2
	/**
	 * The upload time is distinct from the insert and update times declared below.
	 */
	public String	m_strShuJuSCSJ;											// 数据上传时间(南京中心)
	public String	m_strHuoDongZY;											// 活动纪录摘要
	public String	m_strOrganizationId;									// 关联组织ID
	public String	m_strJiGouLX;

	public String	m_strWENDANGBH;											// 文档编号
	public String	m_strINSERT_TIME;										// 插入日期
	public String	m_strUPDATE_TIME;										// 更新日期

	/**
	 * Every field starts empty, never null, including the document number and timestamps.
	 */
	public AJKDA_GREENJWS_WAISHANGS()
	{
		m_strJiLuBH = "";													// 记录编号(Id标识、id标识综合索引)
		m_strFuWuJGBH = "";													// 服务机构编号
		m_strFuWuJGMC = "";													// 服务机构名称
		m_strJiWangSJLBH = "";												// 既往史记录编号
		m_strGeRenJKDAH = "";												// 个人健康档案号(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)
		m_strJiuZhenKH = "";												// 就诊卡号
		m_strJiuZhenKLX = "";												// 就诊卡类型
		m_strHuanZheXM = "";												// 患者姓名(ALTER TABLE PHR.PHR_AUTHORIZATION_TABLE)
		m_strWaiShangDM = "";												// 外伤名称代码
		m_strWaiShangMC = "";												// 外伤名称
		m_strWaiShangRQ = "";												// 外伤日期
		m_strYuLiuZD1 = "";													// 预留字段
		m_strYuLiuZD2 = "";													// 预留字段
		m_strShuJuSCSJ = "";												// 数据上传时间（南京中心）
		m_strHuoDongZY = "";												// 活动纪录摘要
		m_strOrganizationId = "";											// 关联组织ID
		m_strJiGouLX = "";

		m_strWENDANGBH = "";												// 文档编号
		m_strINSERT_TIME = "";												// 插入日期
		m_strUPDATE_TIME = "";												// 更新日期
	}
}
