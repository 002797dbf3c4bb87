/*
 * Request carrying AID, caller, name, number and current task ID strings, each starting empty,
 * beside m_nSeq.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetPastMedicalHistoryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strAID = "";
	public String m_strCaller = "";
	public String m_strName = "";
	public String m_strNumber = "";	//接受派车处置编号,接受编码
	public String m_strCurrTaskID = "";
}
