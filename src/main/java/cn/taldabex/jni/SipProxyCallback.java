/*
 * Declares three handlers: raw media frames with their size and dimensions, notification structs,
 * and typed medical frames.
 */
package cn.taldabex.jni;

import cn.taldabex.common.ANotifyStruct;

public interface SipProxyCallback {
	
	void OnMediaCallback(String appParam, byte[] pFrame, int frameSize,int mediaID, int width, int height, int rotate);
	
	void OnNotifyCallback(ANotifyStruct notify);
	
	void OnSIPMedicalCallback(int mediaType, byte[] pFrame, int frameSizse);
}
