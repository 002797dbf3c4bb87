/*
 * A callback that TaldabexProxyUtil invokes with each native media buffer and its parameters,
 * passing itself as the proxy.
 */
package com.lemon.proxy.taldabex.listener;

import com.lemon.proxy.taldabex.TaldabexProxyUtil;

public interface OnTaldabexMediaListener {
	public void OnMedia(TaldabexProxyUtil proxy, String username, String type, String format, byte[] buf, int len,
			int userdata, int channelId, int param1, int param2, int param3);
}
