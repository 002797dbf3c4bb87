/*
 * Declares two handlers: media data with text, encoding and format fields, and stack notifications
 * delivered as AStackNotify.
 */
package cn.taldabex.jni;

import cn.taldabex.common.AStackNotify;

public interface TaldabexProxyCallback {
	
	void OnTaldabexMediaCallback(String appParam, String strStackId, String text,
			byte[] data, int encode, int mediaType, int frameRate, int width,
			int height, int sampleRate);

	void OnTaldabexNotifyCallback(AStackNotify notify);

}
