/*
 * Holds question and answer text with their two ID strings, all set empty so that none reads as
 * null.
 */
package cn.taldabex.common;

public class AInterlocutionItem
{
	public String	m_strQuestion;											// 问诊问题
	public String	m_strAnswer;											// 问诊回答
	public String	m_strQuestionID;										// 问诊问题ID
	public String	m_strAnswerID;											// 问诊回答ID

	public AInterlocutionItem()
	{
		m_strQuestion = "";
		m_strAnswer = "";
		m_strQuestionID = "";
		m_strAnswerID = "";
	}
}
