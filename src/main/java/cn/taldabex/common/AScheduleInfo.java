/*
 * Describes one shift schedule as public string fields plus a list of its per-person entries.
 */
package cn.taldabex.common;

import java.util.ArrayList;

/**
 * 排班信息
 */
public class AScheduleInfo {
	/** 排班标识*/			public String m_strID = "";
	/** 开始时间*/			public String m_strBeginTime = "";
	/** 结束时间*/			public String m_strEndTime = "";
	/** 状态*/				public String m_strState = "";
	/** 部门标识*/			public String m_strDepartmentID = "";
	/** 部门名称*/			public String m_strDepartmentName = "";
	/** 排班名称*/			public String m_strName = "";
	/** 上下班类型*/		public String m_strShiftType = "";
	/** 班次标识*/			public String m_strShiftID = "";

	/**
	 * Each schedule owns its own list, which starts empty; AScheduleItem's own schedule field
	 * starts as a fresh object rather than this one, so any link back must be set by the caller.
	 */
	public ArrayList<AScheduleItem> m_listScheduleItems = new ArrayList<AScheduleItem>();
}
