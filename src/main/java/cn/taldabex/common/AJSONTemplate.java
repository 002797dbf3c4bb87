/*
 * Describes one template row: ids for the template, hospital and institution, plus its name,
 * number, version, default flag, type, remark, unique mark and content. All are public strings
 * with no logic.
 */
package cn.taldabex.common;

//json模板结构
public class AJSONTemplate {
    //模板信息
    public String m_strID; //模板ID
    public String m_strHospitalID; //医院ID
    public String m_strName; //模板名称
    public String m_strNumber; //模板编号
    public String m_strVersion; //版本号
    public String m_strIsDefault; //是否默认模板
    public String m_strType; //模板类型
    public String m_strRemark; //模板备注
    public String m_strRequirid; //模板唯一标识
    public String m_strInstitutionID; //机构id
    public String m_strContent; //模板内容

    /**
     * Sets every field except m_strContent to an empty string; m_strContent stays null until it is
     * assigned.
     */
    public AJSONTemplate(){
        m_strID="";
        m_strHospitalID="";
        m_strName="";
        m_strNumber="";
        m_strVersion="";
        m_strIsDefault="";
        m_strType="";
        m_strRemark="";
        m_strRequirid="";
        m_strInstitutionID="";
    }
}
