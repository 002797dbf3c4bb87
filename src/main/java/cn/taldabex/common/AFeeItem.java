package cn.taldabex.common;

// 收费条目
public class AFeeItem
{
	/**
	 * Index and ID fields start at -1 to mark them as not set. Quantities start at 0.
	 */
	public AFeeItem()
	{
		m_strType = "";														// 收费项目类型
		m_strName = "";														// 收费项目名称
		// The unit price is text, so parse it before any arithmetic with the float quantities.
		m_strUnitPrice = "";												// 收费单价
		m_strRemarks = "";													// 备注/编号
		m_strMedicineID = "";												// 药物编号
		m_strVehicle = "";													// 药物规格
		m_strBatchID = "";													// 批次号

		m_nRandIndex = -1;													// 随机数索引
		m_nRecID = -1;														// 收费表记录ID
		m_nMedicalHisID = -1;												// 收费的就诊表ID
		m_nTariffID = -1;													// 费用项目ID
		// Quantity and charged quantity are separate fields. Setting one does not change the
		// other.
		m_fQuantity = 0;													// 数量
		m_fChargeQuantity = 0;												// 收费数量
	}

	public String	m_strType;												// 收费项目类型
	public String	m_strName;												// 收费项目名称
	public String	m_strUnitPrice;											// 收费单价
	public String	m_strRemarks;											// 备注/编号
	public String	m_strMedicineID;										// 药物编号
	public String	m_strVehicle;											// 药物规格
	public String	m_strBatchID;											// 批次号

	public int 		m_nRandIndex;											// 随机数索引
	public int 		m_nRecID;												// 收费表记录ID
	public int 		m_nMedicalHisID;										// 收费的就诊表ID
	public int 		m_nTariffID;											// 费用项目ID
	public float 	m_fQuantity;											// 数量
	public float 	m_fChargeQuantity;										// 收费数量
}
