/*
 * Groups three lists of AExamineItem, each created empty by the constructor so callers can add to
 * them at once without a null check.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AExamineInfo
{
	public ArrayList<AExamineItem> m_listBloodBreath; // 血气分析结果列表
	public ArrayList<AExamineItem> m_listTroponin; // 肌钙蛋白结果列表
    public ArrayList<AExamineItem> m_listECGReportURL; //心电图文件URL列表

	public AExamineInfo()
	{
		m_listBloodBreath = new ArrayList();
		m_listTroponin = new ArrayList();
        m_listECGReportURL = new ArrayList();
	}
	
}
