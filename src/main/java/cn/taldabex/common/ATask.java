package cn.taldabex.common;

import java.util.ArrayList;

/** 任务
 */
public class ATask {
	/** 急救记录唯一标识ID */						public String m_strEID = "";
	/** 任务唯一标识ID */							public String m_strAID = "";
	/** 患者病历 */								public ArrayList<AMedicalHistoryInfo> m_listPatientMedicalHistory = new ArrayList<AMedicalHistoryInfo>();
	/** 健康档案 */								public ArrayList<AEhrInfo> m_listEhr = new ArrayList<AEhrInfo>();
	/** 参与急救过程的角色安排计划 */			public ArrayList<APlanInfo> m_listPlanInfo = new ArrayList<APlanInfo>();
	/** 基础信息 */									public ATaskInfo m_Task = new ATaskInfo();
	/** 接诊信息 */									public AAcceptanceInfo m_Acceptance = new AAcceptanceInfo();
	/** 状态 */										public AEnum.ATaskState m_eState = AEnum.ATaskState.task_state_null;
	/** 会议 */										public AConferenceStruct m_pConf = new AConferenceStruct();

	
	/** 上一记录 */								public ATask m_pPrev = null;
	/** 下一记录 */								public ATask m_pNext = null;

	/** 加载标识 */								public boolean m_bLoad = false;

	/** 进入标识 */								public boolean m_bOn = false;
	/** 启动标识 */								public boolean m_bConnecting = false;
	/** 关闭标识 */								public boolean m_bClosing = false;

    /** 用户在线标识*/							public boolean m_bOnLine = false;
	/** 用户 */									public AUserStruct m_VehicleUser       = new AUserStruct();
	/** 用户 */									public AUserStruct m_MobileStationUser = new AUserStruct();
}
