/*
 * A callback that TaldabexProxyUtil invokes on its Handler's thread with each native stack
 * notification.
 */
package com.lemon.proxy.taldabex.listener;

import cn.taldabex.common.AStackNotify;

import com.lemon.proxy.taldabex.TaldabexProxyUtil;

public interface OnTaldabexNoticeListener {
	void OnNotify(TaldabexProxyUtil proxy, AStackNotify notify);
}
