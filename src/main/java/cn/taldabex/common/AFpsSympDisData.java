package cn.taldabex.common;

//关联的症状病种数据
public class AFpsSympDisData
{
	public int nId; //关联的症状病种数据ID
	public int nDisCateID; //关联的病种分类ID
	public String strName; //关联的症状病种数据名称

	/**
	 * Both IDs start at -1, which marks the entry as not yet set.
	 */
	public AFpsSympDisData()
	{
		nId = -1; //关联的症状病种数据ID
		nDisCateID = -1; //关联的病种分类ID
		strName = ""; //关联的症状病种数据名称
	}
}
