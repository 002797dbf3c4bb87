package cn.taldabex.common;

/*
 * 急救处置计划内容
 */
public class AHandlePlanUserInfo
{
	public int nId; 				//ID
	public String strUserInfo; 		//信息

	/**
	 * The ID starts at -1 for unset and the text starts empty.
	 */
	public AHandlePlanUserInfo()
	{
		nId = -1; 					//ID
		strUserInfo = ""; 			//信息
	}
}
