package cn.taldabex.common;

/**
 * 排班信息结构
 */
public class AScheduleItem {
	/** 排班明细标识*/		public String m_strID = "";
	/** 操作员标识*/		public String m_strAccountID = "";
	/** 操作员账号*/		public String m_strAccount = "";
	/** 操作员名称*/		public String m_strName = "";
	/** 类型*/				public String m_strType = "";
	/** 上班时间*/			public String m_strStartWork = "";
	/** 上班操作员*/		public String m_strStartOperator = "";
	/** 下班时间*/			public String m_strFinishWork = "";
	/** 下班操作员*/		public String m_strFinishOperator = "";
	/** 状态*/				public String m_strState = "";
	/** 证件号*/			public String m_strCardID = "";
	/** 工号*/				public String m_strJobID = "";
	/** 排班对象*/			public AScheduleInfo m_pSchedule = new AScheduleInfo();
	

}
