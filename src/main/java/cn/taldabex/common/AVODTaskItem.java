/*
 * Groups the VOD files of one task with the hospital and vehicle accounts it belongs to. The file
 * list is created per instance.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AVODTaskItem {
	// 任务ID
	public String m_strTaskID                  =   "";
	// 医院账号
	public String m_strHospitalAccount                  =   "";
	//  医院名称
	public String m_strHospitalName                  =   "";
	//  车载账号
	public String m_strMobileAccount                  =   "";
	//  车辆名称
	public String m_strVehicleName                  =   "";
	//  VOD文件列表
	public ArrayList<AVODFileItem> m_listVODFileItem 	= new ArrayList<AVODFileItem>();
	
	/**
	 * Package-private int times, unlike the long times in AVODFileItem.
	 */
	int m_nStartTime;
	int m_nStopTime;
	
}
