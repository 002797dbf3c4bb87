/*
 * Holds one stretcher detention record: the detained task, patient and hospital, the deposit and
 * its state, the fetch-back task's times, equipment and staff, and running totals such as order
 * counts, stock, mileage and money saved. Every field is a public string that starts empty,
 * including the counts, money amounts and the next-call interval. An empty string therefore means
 * no value was supplied, and callers must convert numbers themselves.
 */
package cn.taldabex.common;

/**
 * No constructor is declared, so the implicit one leaves each field at its empty-string
 * initializer; a numeric field such as m_strDetainCount must be checked for emptiness before
 * parsing, because Integer.parseInt throws on an empty string.
 */
public class AStretcherDetainDetail {
	 /** 担架滞留任务ID */					public String m_strDetainTaskID = "";
     /** 病历号 */										public String m_strRecordSerialNO = "";
     /** 滞留时间 */					        public String m_strDetainTime = "";
     /** 病人名称 */								public String m_strPatientName = "";
     /** 滞留所属病区 */							public String m_strDepartmentDisplayName = "";
     /** 滞留医护名称 */							public String m_strDetainOpDisplayName = ""; 
     /** 滞留所属医院 */							public String m_strHospitalName = "";
     /** 押金流水号 */								public String m_strDepositSerialNO = "";
     /** 如果收取押金，此字段为收取数额 */		public String m_strDepositMoney = "";
     /** 押金回收状态 */			   	   			public String m_strDepositState = "";
     /** 押金备注 */			   	            	public String m_strDepositStateComments = "";
     /** 滞留担架设备号 */							public String m_strDetainEquipmentID = "";
     /** 取回担架设备号*/							public String m_strFetchEquipmentID = "";
     /** 发起取回任务时间 */		         	 	public String m_strFetchBeginTime = "";
     /** 派遣取回任务时间 */                        public String m_strFetchDispatchTime = "";
     /** 取回任务完成时间 */                        public String m_strFetchEndTime = "";
     /** 取回担架人员姓名 */ 						 public String m_strFetcherName = "";
     /** 滞留订单数 */								 public String m_strDetainCount = "";
     /** 取回订单数 */     						    public String m_strFetchbackCount = "";
     /** 担架库存数 滞留 + 在库 的担架总数*/	 	 public String m_strInstockCount = "";
     /** 累计处理滞留任务里程 */					 public String m_strVoidanceMiles = "";
     /** 累计滞留担架节省调用费用 */				 public String m_strVoidanceMoney = "";
     /** 滞留调度员名称 */							public String m_strDetainDispatcherDisplayName = "";
     /** 患者手机 */								public String m_strPatientContactPhone = "";
     /** 病历滞留备注 */							public String m_strComments = "";
     /** 最后一次呼叫患者的时间 */					public String m_strLastCallPatientTime = "";
     /** 担架置换后，担架设备号 */					public String m_strDisplaceEquipmentID = "";
     /** 当前处于未滞留押金时，为：0, 当押金取回后才会有这个值*/ public String m_strPreDepositSerialNO = "";
     /** 当前处于未滞留状态下时，为：0, 当押金取回后才会有这个值*/ public String m_strPreRecordSerialNO = "";
     /** 当前处于未滞留状态下押金数额，为：0, 当押金取回后才会有这个值 */      public String m_strPreDepositMoney = "";
     /** 取回任务就绪时间 */                       public String m_strReadyFetchTime = ""; 
     /** 状态变更调度员名称 */                  		public String m_strStateChangeDispatcherDisplayName = "";
     /** 返回下次呼叫时间间隔 			*/							public String m_strNextCallPatientInterval = "";
}
