package cn.taldabex.common;

public class AFpsBaseInfoID
{
	public byte nSOSType; 				// 伤员类型
	public byte nTogetherWithPatient; 	// 同行人
	public byte nAgeStage; 				// 年龄段
	public byte nGender; 				// 性别
	public byte nConscious; 			// 意识状态
	public byte nBreathe; 				// 呼吸频率
	public byte nMedicalHistory; 		// 基础病史

	/**
	 * Every code starts at 0. As bytes, the fields can only hold values from -128 to 127.
	 */
	public AFpsBaseInfoID()
	{
		nSOSType = 0; 					// 伤员类型
		nTogetherWithPatient = 0;		// 同行人
		nAgeStage = 0;   				// 年龄段
		nGender = 0;					// 性别
		nConscious = 0;					// 意识状态
		nBreathe = 0;					// 呼吸频率
		nMedicalHistory = 0;			// 基础病史
	}
}
