/*
 * Record for one examination result whose public string fields all start empty; giveInfo builds a
 * display string from the test time and a label that toType picks from m_strType.
 */
package cn.taldabex.common;

import com.lemon.util.StringUtil;

public class AExamineItem
{
	public String m_strType;
	public String m_strAppType; // 项目的检查类型：检查，检验，生化等
	public String m_strCode; // 项目代码（序列号）
	public String m_strResult; // 项目结果
	public String m_strFlag; // 项目标识
	public String m_strUnit; // 项目单位
	public String m_strRefvalue; // 项目参考值
	public String m_strTestTime;// 项目检验时间，没有填发报时间，采样时间
	public String m_strOperator; // 操作员
	public String m_strRemark; // 备注
	public String m_strSampleTime; // 采样时间
	public String m_strReceiveTime; // 送检时间
	public String m_strItemName; // 检测项目名称，非代码，例如"CK-MB"
    public String m_strLocalURL;

	public String giveInfo()
	{
		// The parts are joined with no separator, so a test time "T" with type "ecg" yields "T"
		// directly followed by the ecg label.
		return (StringUtil.nullToEmpty(m_strTestTime) + toType());
	}

	public String toType()
	{
		String strType = "";
		// A switch on a null String throws NullPointerException, so a null type returns an empty
		// label before the switch is reached.
		if (m_strType == null)
			return strType;
		// Matching is exact and case-sensitive, so "ECG" or any unlisted value falls to the
		// default case and gives an empty label.
		switch (m_strType)
		{
		case "ecg":
			strType = "心电图";
			break;
		case "troponin":
			strType = "肌钙蛋白";
			break;
		case "other":
			strType = "其他资料";
			break;
		default:
			strType = "";
			break;
		}

		return strType;
	}

	public AExamineItem()
	{
		m_strType = "";
		m_strAppType = "";
		m_strCode = "";
		m_strResult = "";
		m_strFlag = "";
		m_strUnit = "";
		m_strRefvalue = "";
		m_strTestTime = "";
		m_strOperator = "";
		m_strRemark = "";
		m_strSampleTime = "";
		m_strReceiveTime = "";
		m_strItemName = "";
        m_strLocalURL = "";
	}
}
