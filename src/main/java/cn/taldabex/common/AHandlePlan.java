package cn.taldabex.common;

/*
 * 急救处置计划内容
 */
public class AHandlePlan
{
	public int nId; 					//ID
	public int nGradeId; 				//等级ID
	public String strTitle; 			//任务名称
	public String strInfo; 				//任务信息
	public String strGradeInfo; 		//等级信息
	public String strPlanExplain;  		//计划说明
	public int nNIHSSGradeId;			//NIHSS等级ID
	public String strNIHSSGradeInfo;	//NIHSS等级信息

	/**
	 * IDs start at -1 for unset and text starts empty. The NIHSS grade ID and text form a pair
	 * kept apart from the general grade.
	 */
	public AHandlePlan()
	{
		nId = -1; 						//ID
		nGradeId = -1; 					//等级ID
		strTitle = ""; 					//任务名称
		strInfo = ""; 					//任务信息
		strGradeInfo = ""; 				//等级信息

		strPlanExplain = ""; 			//计划说明
		nNIHSSGradeId = -1;				//NIHSS等级ID
		strNIHSSGradeInfo = ""; 		//NIHSS等级信息
	}
}
