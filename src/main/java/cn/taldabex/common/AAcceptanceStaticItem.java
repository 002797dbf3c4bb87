/*
 * Carries one row of acceptance statistics: a type label, a branch name and four counters that
 * start at zero.
 */
package cn.taldabex.common;

public class AAcceptanceStaticItem {
	public String m_strStaticType = "";
	public String m_strBranchName = "";//分部名称
	public int m_nAllNum = 0;//受理员全部统计数量
	public int m_nAidNum = 0;//受理员120救治受理统计数量
	public int m_nNormalNum = 0;//受理员普通受理统计数量
	public int m_nMoveNum = 0;//受理员转运受理统计数量
}
