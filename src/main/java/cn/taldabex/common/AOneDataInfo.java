/*
 * One text or voice data entry: id, name, code and number, plus a list of name/value sub-items
 * that starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//一条数据的信息结构（文本或语音）
public class AOneDataInfo {
	//基本数据
	public String m_strID; //数据ID
	public String m_strName; //数据名称
	public String m_strCode; //数据code
	public String m_strNumber; //数据编号

	//数据列表
	public ArrayList<AListItem> m_listSub;

	public AOneDataInfo(){
		m_strID="";
		m_strName="";
		m_strCode="";
		m_strNumber="";

		m_listSub=new ArrayList<>();
	}
}
