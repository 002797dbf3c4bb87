package cn.taldabex.common;

//诊疗明细结构体
public class ATreatmentDetailItem {
	// 就诊记录ID
	public String m_strTreatRecordID 		  						= "";
	// 诊疗项目类型（药品/处置/检查/检验
	public String m_strType									= "";
	//  诊疗项目所属的疾病ID（诊断内容）
	public String m_strDiseaseID     					= "";
	//  诊疗项目ID（子ID列表）
	public String m_strDoctorAdviceID      					= "";
	//  收费项目ID
	public String m_strTariffID      					= "";
	//  收费项目名称
	public String m_strTariffName      					= "";
	//  收费总量
	public String m_strTariffQuantity      					= "";
	//  备注
	public String m_strRemark      					= "";
	
	// 处方项目序号（或者处方短包项目序号）
	public String m_strOrderNumber 						= "";
	// 药品短包属性（基药/自费药/其他）
	public String m_strDrugMode 						= "";
	// 用药剂量（单次）
	public String m_strDose 							= "";
	// 用药剂量单位（单次）
	public String m_strDoseUnit 						= "";
	// 是否为拆包项目（1-拆包；0-不拆包）
	public boolean m_bSplit 							= false;
	// 用药方法（1-立即用；0-常规）
	public boolean m_bImmediateUse 						= false;
}
