/*
 * Holds an emergency ID plus three numbered slots, REPORT1 to REPORT3, that each repeat the same
 * five fields (_DEPT, _TEL_NUM, _CALL_PERSON, _TIME, _LEADER_TIME), so there are sixteen public
 * strings in all, each empty after construction. Nothing here links or checks the slots, so the
 * code that fills them decides which ones are in use.
 */
package cn.taldabex.common;

// 报告人
public class AEventReporter
{
	public String m_strEMERGENCY_ID;
	public String m_strREPORT1_DEPT;
	public String m_strREPORT1_TEL_NUM;
	public String m_strREPORT1_CALL_PERSON;
	public String m_strREPORT1_TIME;
	public String m_strREPORT1_LEADER_TIME;
	/**
	 * Slot 2 mirrors slot 1 field for field, so a new per-slot field has to be added to all three
	 * slots and to the constructor.
	 */
	public String m_strREPORT2_DEPT;
	public String m_strREPORT2_TEL_NUM;
	public String m_strREPORT2_CALL_PERSON;
	public String m_strREPORT2_TIME;
	public String m_strREPORT2_LEADER_TIME;
	public String m_strREPORT3_DEPT;
	public String m_strREPORT3_TEL_NUM;
	public String m_strREPORT3_CALL_PERSON;
	public String m_strREPORT3_TIME;
	public String m_strREPORT3_LEADER_TIME;

	public AEventReporter()
	{
		m_strEMERGENCY_ID = "";	// 急救事件ID(FK 训练表)
		m_strREPORT1_DEPT = "";	// 报告人一所在科室/部门
		m_strREPORT1_TEL_NUM = ""; // 报告人一电话
		m_strREPORT1_CALL_PERSON = "";// 报告人一 姓名
		m_strREPORT1_TIME = "";	// 报告接受时间
		m_strREPORT1_LEADER_TIME = "";	// 报告给负责人时间
		m_strREPORT2_DEPT = ""; // 报告人二所在科室/部门
		m_strREPORT2_TEL_NUM = "";// 报告人二
		m_strREPORT2_CALL_PERSON = "";// 报告人二
		m_strREPORT2_TIME = "";	// 报告人二报告时间
		m_strREPORT2_LEADER_TIME = "";// 报告人二报告给负责人时间
		m_strREPORT3_DEPT = ""; // 报告人三所在科室/部门
		m_strREPORT3_TEL_NUM = "";// 报告人三电话号码
		m_strREPORT3_CALL_PERSON = "";// 报告人三
		m_strREPORT3_TIME = ""; // 报告人三的报告时间
		m_strREPORT3_LEADER_TIME = "";// 报告人三报告给负责人时间
	}

}
