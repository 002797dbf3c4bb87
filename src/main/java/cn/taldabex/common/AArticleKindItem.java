package cn.taldabex.common;

/**
 * Drug or supply catalogue entry. Amounts, alarm limits and flags are all strings defaulting to
 * empty. The doubled semicolons are empty declarations and change nothing.
 */
public class AArticleKindItem {
		public String m_strID = "";;		// 急救信息ID
		public String m_strNumber = "";;		// 药品项目编号
		public String m_strDepartType = "";;		// 急救信息操作类型
		public String m_strBranchID = "";;		// 分部ID
		public String m_strName = "";;		// 急救信息名称
		public String m_strPinyinName = "";;		// 拼音码
		public String m_strDimension = "";		// 剂型
		public String m_strDosage = "";;		// 药品用量
		public String m_strUnits = "";;		// 单位
		public String m_strAlarmLine = "";;		// 报警下限
		public String m_strAlarmFlag = "";;		// 是否报警标志
		public String m_strAlarmState = "";;		// 是否警报
		public String m_strCategory = "";;		// 种类码
		public String m_strProperty = "";;		// 药品项目属性
		public String m_strValidity = "";;		// 有效性
		public String m_strDirection = "";;		// 粉针剂/大输液标志
		public String m_strMinnum = "";;		// 最小用量
		public String m_strMaxnum = "";;		// 最大用量
		public String m_strUnits1 = "";;		// 农牧区村居民使用该资点单位
		public String m_strContraindications = "";;		// 急救信息禁忌
		public String m_strComments = "";;		// 备注
		public String m_strState = "";;		// 状态值
		public String m_strDeleted = "";;		// 是否删除
		public String m_strManyUse = "";;		// 多用综合征标志
		public String m_strDimensionQuantity = "";;		// 医生用量
		public String m_strCommonUnit = "";;		// 常用单位
		public String m_strDosageQuantity = "";;		// 护士用量
		public String m_strDisplayOrder = "";;		// 显示顺序
	

}
