/*
 * Common base of the login, notify, process and source callback interfaces, giving each the start
 * and stop hooks with the call's name.
 */
package com.lemon.proxy.as.listener;

import com.lemon.proxy.as.AsProxyUtil;

public interface IAsProxyCallback {

    /**
     *          任意方法开始调用时回调
     */
    void onAsProxyStart(AsProxyUtil asP, String name);


    /**
     *          任意方法调用结束时回调
     */
    void onAsProxyStop(AsProxyUtil asP, String name);
}
