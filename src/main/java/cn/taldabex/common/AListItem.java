/*
 * One name/value pair; APatientInfo.update picks a field by m_strName.
 */
package cn.taldabex.common;

// 简单的名称值列表项定义
public class AListItem {
    public String m_strName;
    public String m_strValue;

    public AListItem() {
        m_strName="";
        m_strValue="";
    }
}
