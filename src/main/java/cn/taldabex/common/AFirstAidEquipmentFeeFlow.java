package cn.taldabex.common;

public class AFirstAidEquipmentFeeFlow
{
	public String	m_strUUID;												// uuid
	public String	m_strChangeType;										// 操作类型
	public String	m_strFrom;												// 源地址
	public String	m_strFromName;											// 源地址名称
	public String	m_strTo;												// 目的地地址
	public String	m_strToName;											// 目的地地址名称
	/**
	 * This one text field holds the receive, boarding or alighting time, depending on the record.
	 */
	public String	m_strChangeTime;										// 接收时间，上车时间，下车时间
	public String	m_strOp;												// 操作者
	public String	m_strOpName;											// 操作者姓名
	public String	m_strOpTime;											// 操作时间
	public String	m_strComment;											// 备注
	public String	m_strFlowType;											// 周转包类型
	public String	m_strFlowTime;											// 发出时间
	public String	m_strFlowOpTime;										// 周转包操作时间
	public String	m_strDepositSerialNO;									// 周转包SerialNO

	public int 		m_nRecId;												// 主键
	public int 		m_nFirstAidEquipmentId;									// 急救设备主键
	public int 		m_nFirstAidEquipmentFlowId;								// 急救设备流向表T_FIRST_AID_EQUIPMENT_FLOW主键
	public int 		m_nFlowAcceptanceId;									// 急救设备车次验收表主键
	/**
	 * The amount is a float, so fractional amounts are allowed and exact equality tests are
	 * unreliable.
	 */
	public float 	m_fAmount;												// 数量

	public AFirstAidEquipmentFeeFlow()
	{
		m_strUUID = "";														// uuid
		m_strChangeType = "";												// 操作类型
		m_strFrom = "";														// 源地址
		m_strFromName = "";													// 源地址名称
		m_strTo = "";														// 目的地地址
		m_strToName = "";													// 目的地地址名称
		m_strChangeTime = "";												// 接收时间，上车时间，下车时间
		m_strOp = "";														// 操作者
		m_strOpName = "";													// 操作者姓名
		m_strOpTime = "";													// 操作时间
		m_strComment = "";													// 备注
		m_strFlowType = "";													// 周转包类型
		m_strFlowTime = "";													// 发出时间
		m_strFlowOpTime = "";												// 周转包操作时间
		m_strDepositSerialNO = "";											// 周转包SerialNO

		// Keys start at 0 here, not -1 as in AFeeItem, so 0 is the unset value for these IDs.
		m_nRecId = 0;														// 主键
		m_nFirstAidEquipmentId = 0;											// 急救设备主键
		m_nFirstAidEquipmentFlowId = 0;										// 急救设备流向表T_FIRST_AID_EQUIPMENT_FLOW主键
		m_nFlowAcceptanceId = 0;											// 急救设备车次验收表主键
		m_fAmount = 0.0f;													// 数量
	}

}
