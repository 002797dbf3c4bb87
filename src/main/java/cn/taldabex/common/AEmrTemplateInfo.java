/*
 * Plain holder of six public strings, each set empty by the constructor so that none reads as null
 * until a caller reassigns it.
 */
package cn.taldabex.common;

public class AEmrTemplateInfo
{
	public String m_strVersion;
	public String m_strID;
	public String m_strState;
	public String m_strName;	// 模板名
	public String m_strType;	// 模板类型
	public String m_strParentID; // 模板类别、父类别ID

	public AEmrTemplateInfo()
	{
		m_strVersion = "";
		m_strID = "";
		m_strState = "";
		m_strName = "";
		m_strType = "";
		m_strParentID = "";
	}
}
