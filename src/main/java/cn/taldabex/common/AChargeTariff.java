package cn.taldabex.common;

import java.util.ArrayList;

/**
 * One tariff entry. Price and the max and min bounds for temperature, pulse, breathing and blood
 * pressure are all strings, so handle an empty value before parsing any of them.
 */
public class AChargeTariff {	
    public String m_strID = ""; // HIS系统中该项的ID
    public String m_strPrice = ""; // 添加时的售价
    public String m_strTypeID = ""; // 系统字典：MedicalMaterialTypes，医用材料 耗材 非耗材
    public String m_strTypeName = ""; // 系统字典：MedicalMaterialTypes
    public String m_strName = ""; // 药品名称/耗材名称/病种名称/血压类型/尿检类型/心脏类型/体温类型
    public String m_strUnits = "";
    public String m_strCardinal = ""; // 基数单位使用几位
    public String m_strMedicineID = ""; // optional 药品ID
    public String m_strTreatType = ""; // 耗材分类：系统字典 MedicalMaterialLenses 镜片 MedicalMaterialHigh 高值 MedicalMaterialCommon 常规试剂
    public String m_strDimension = ""; // 维度：体温/脉搏/呼吸类型/血压/折算基数/出车事由
    public String m_strUsable = ""; // 是否启用
    public String m_strJoinID = ""; // optional 是否加入报表，只针对药品，默认是1表示加入
    public String m_strCategory = ""; // optional 药品分类等等：系统数据字典，药品按系统字典MedicineStyle，其他按MedicalMaterialCategoryOthers
    public String m_strTMax = ""; // optional 体温高，低
    public String m_strTMin = "";
    public String m_strPMax = ""; // optional 脉搏
    public String m_strPMin = "";
    public String m_strRMax = ""; // optional 呼吸
    public String m_strRMin = "";
    public String m_strBpMax = ""; // 血压上限
    public String m_strBpMin = ""; // 血压下限
    public String m_strMaxNum = ""; // 医用材料才用药品暂时没用
    public String m_strMinNum = ""; // 医用材料才用药品暂时没用
    public String m_strArticleKindID = ""; // 耗材ID：系统耗材数据字典
    public String m_strBranchID = ""; // 大队机构ID：系统数据字典
    public String m_strZdyjson = ""; // 自定义JSON
    public String m_strMeasureType = ""; // 度量类型：0：不度量 1：计时 2：计次
    public String m_strCallType = ""; // 计费类型
    /**
     * The only field without an initializer, so it is null rather than "" until assigned.
     */
    public String m_strBranchName; // 大队名称
    /**
     * Starts empty and can hold several barcodes for one entry.
     */
    public ArrayList<String> m_listMedicineBarCode = new ArrayList<String> ();
}
