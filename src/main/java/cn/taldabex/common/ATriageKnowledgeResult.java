/*
 * Holds a computed triage result for one PID with its complaint name, code and detail text, all as
 * strings.
 */
package cn.taldabex.common;

public class ATriageKnowledgeResult {
	//  PID
	public String m_strPID                  =   "";
	//  创建时间
	public String m_strCreateTime       =   "";
	//  计算结果
	public String m_strResult      =   "";
	//  主诉名称
	public String m_strComplaintName = "";
	//  主诉Code
	public String m_strComplaintCode = "";
	//  详情
	public String m_strDetail = "";
}
