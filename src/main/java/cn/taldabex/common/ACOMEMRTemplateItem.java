/*
 * Holds one EMR template record: its ID, name and content, number, create and modify times,
 * remark, state and version. It also flags whether it is the default, and every string starts
 * empty.
 */
package cn.taldabex.common;

public class ACOMEMRTemplateItem {
	public String  m_strState       = "";
	public String  m_strVersion     = "";
	
	public String  m_strEMRTemplateID     = ""; // 模板ID，唯一标识
	public String  m_strEMRTemplateName   = ""; // 模板名称
	public String  m_strEMRTemplateContent= ""; // 模板内容
	public String  m_strNumber            = "";
	public String  m_strCreateTime        = "";
	public String  m_strModifyTime        = "";
	public String  m_StrRemark            = "";
	public boolean m_bIsDefault           = false;

}
