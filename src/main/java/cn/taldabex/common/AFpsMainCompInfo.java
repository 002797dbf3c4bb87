package cn.taldabex.common;

import java.util.ArrayList;

public class AFpsMainCompInfo
{
	public int nId; //主诉ID
	public int nDisCateID; //关联的科室分类病种分类ID
	public String strName; //主诉名称

	//关联的症状病种数据
	public ArrayList<AFpsSympDisData> lstDisDatas;

	public AFpsMainCompInfo()
	{
		nId = -1; //主诉ID
		nDisCateID = -1; //关联的科室分类病种分类ID
		strName = ""; //主诉名称

		// The list starts empty, never null, so entries can be added straight away.
		lstDisDatas = new ArrayList<AFpsSympDisData>(); //关联的症状病种数据
	}
}
