package cn.taldabex.common;

public class AHospital
{
	/**
	 * Text fields start empty. The bed counts and the type start at -1 for unknown.
	 */
	public AHospital()
	{
		m_strID = ""; 					//ID
		m_strName = ""; 				//名字
		m_strShortName = ""; 			//简称
		m_strGrade = ""; 				//等级
		m_strPhone = ""; 				//电话
		m_strAddress = ""; 				//地址
		m_strSpecialty = ""; 			//专业
		// Latitude and longitude are text here, unlike the doubles in AGpsInfo.
		m_strLatitude = ""; 			//纬度
		m_strLongitude = ""; 			//经度
		m_strAccount = ""; 				//账号
		m_strAccountID = ""; 			//账号ID
		// Using -1 keeps an unknown bed count apart from a real 0 with no beds left.
		m_nTotalBeds = -1; 				//总床位数
		m_nBedsRemained = -1; 			//床位剩余数
		m_nType = -1; 					//类型
	}

	public String m_strID;
	public String m_strName; 		//名字
	public String m_strShortName;	//简称
	public String m_strGrade; 		//等级
	public String m_strPhone; 		//电话
	public String m_strAddress; 	//地址
	public String m_strSpecialty; 	//专业
	public String m_strLatitude; 	//纬度
	public String m_strLongitude; 	//经度
	public String m_strAccount; 	//账号
	public String m_strAccountID; 	//账号ID
	public int m_nTotalBeds; 		//总床位数
	public int m_nBedsRemained; 	//床位剩余数
	public int m_nType; 			//类型

}
