/*
 * Registers itself with the native MonitorProxy as its callback target and forwards state and
 * medical callbacks to one optional IMonitorProxyCallBack. Each medical callback tags the data
 * with a string naming which callback fired. After the listener returns, the data is released, so
 * listeners must copy anything they keep. The remaining methods pass straight through to native
 * length lookup, decoding, the NIBP request and teardown.
 */
package com.lemon.proxy.monitor;

import cn.taldabex.common.AMedicalData;
import cn.taldabex.jni.MonitorProxy;
import cn.taldabex.jni.MonitorProxyCallback;

import com.lemon.proxy.monitor.listener.IMonitorProxyCallBack;

public class MonitorProxyUtil implements MonitorProxyCallback{
	private static final String TAG = "MonitorProxyUtil";
	
	private IMonitorProxyCallBack mCallBack = null;
	
	//创建连接
	public MonitorProxyUtil(String ip, String httpurl, int level)
	{
		MonitorProxy.Init(this);//初始化
		MonitorProxy.MonitorCreate(ip, httpurl, level);//创建连接
	}
	
	
	/**
	 * Registers the callbacks only; no MonitorCreate connection is made.
	 */
	public MonitorProxyUtil() {
		MonitorProxy.Init(this);//初始化
	}


	@Override
	public	 void OnMonitorState(int i, String s)
	{
		if(this.mCallBack != null)
			mCallBack.OnState(i, s);		
	}

	@Override
	public	 void OnNIBPMedicalCallback(AMedicalData data)
	{
		if(this.mCallBack != null)
			this.mCallBack.OnMedical(this, "OnNIBPMedical", data);
		// Release happens after the listener call, so the listener still sees the full wave data.
		MonitorDataUtil.releaseMedicalData(data);
	}
	
	@Override
	public	void OnMedicalCallback(AMedicalData data)
	{
		if(this.mCallBack != null)
			this.mCallBack.OnMedical(this, "OnMedical", data);
		MonitorDataUtil.releaseMedicalData(data);
	}
	
	@Override
	public void OnDecodeMedicalCallback(AMedicalData data)
	{
		if(this.mCallBack != null)
			this.mCallBack.OnMedical(this, "OnDecodeMedical", data);
		MonitorDataUtil.releaseMedicalData(data);
	}
	
	@Override
	public void OnDecodeNihonKohdenCardioGraphMedicalDataCallback(AMedicalData data)
	{
		if(this.mCallBack != null)
			this.mCallBack.OnMedical(this, "OnDecodeNihonKohdenCardioGraphMedicalData", data);
		MonitorDataUtil.releaseMedicalData(data);
	}
 
   public int DecodeMedicalData(String medicalData)
   {
	   return MonitorProxy.DecodeNihonKohdenCardioGraphMedicalData(medicalData);
   }
    
   public int DecodeMedicalData(byte[] aByte,int aLength)
   {
	   return MonitorProxy.DecodeMedicalData(aByte, aLength);
   }
	
   public int GetMedicalDataLength(byte[] aByte,int aLength)
   {
	   return MonitorProxy.GetMedicalDataLength(aByte, aLength);
   }
   
   public void getNIBP()
   {
	   MonitorProxy.MonitorGetNIBP();
   }
   

	public void OnDestroy() {
		// The listener is cleared before the native destroy, so callbacks raised during teardown
		// reach no one.
		this.setCallBack(null);
		MonitorProxy.MonitorDestory();
	}


	public void setCallBack(IMonitorProxyCallBack mCallBack) {
		this.mCallBack = mCallBack;
	}
	
}
