/*
 * One structured history entry: its type-value id, type, subtype, the value shown on screen, EMR
 * template id, code, tab mark and flag, all strings that start empty.
 */
package cn.taldabex.common;

//病史内容中数据结构
public class AMedicalHistoryContentItem {
	public String m_strID; //TypeValID
	public String m_strType; //类型
	public String m_strSubType; //子类型
	/**
	 * This is the display text; the id of the chosen value goes in m_strID.
	 */
	public String m_strValue; //子类型值（显示在界面上的数值）
	public String m_strEMRTemplateID; //病历模板ID
	public String m_strCode; //编码
	public String m_strTabMark; //tab标记
	public String m_strFlag; //标识

    public AMedicalHistoryContentItem(){
        m_strID="";
        m_strType="";
        m_strSubType="";
        m_strValue="";
        m_strEMRTemplateID="";
        m_strCode="";
        m_strTabMark="";
        m_strFlag="";
    }
}
