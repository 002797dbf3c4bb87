package cn.taldabex.common;

/**
 * m_eState is a plain int, not an enum. Mileage and oil wear are doubles starting at 0.0, so an
 * unset reading cannot be told from a real zero. Coordinates are strings.
 */
public class AStateInfo {
	
	/** 时间 */					public String m_strTime = "";
	/** 操作员 */			public String m_strOperator = "";
	/** 操作员 */			public String m_strOperatorName = "";
	
	/** 操作员 */			public String m_strOperatorJobID = "";
	/** 操作员 */			public String m_strOperatorDeskNo = "";
	
	/** 原因类型 */		public String m_strReasonType = "";
	/** 原因 */			public String m_strReason = "";
	/** 原因描述 */	public String m_strReasonDesc = "";
	/** GPS位置 */	public String m_strGPSID = "";
	/** 经度 */			public String m_strLongitude = "";
	/** 纬度 */			public String m_strLatitude = "";
	/** 里程 */			public double m_fMileage = 0.0d;
	/** 油耗 */	 		public double m_fOilWear = 0.0d;
	/** 状态 */	 		public int m_eState = 0;
	/** 转运医院ID */	public String m_strTransHospitalID = "";
}
