/*
 * Receives each server-pushed call as an action name, a Serializable payload and an extra string.
 */
package com.lemon.proxy.as.listener;

import com.lemon.proxy.as.AsProxyUtil;

import java.io.Serializable;

public interface INotifyCallback extends IAsProxyCallback {

    /**
     *          服务器主动推送调用
     */
    void onNotify(AsProxyUtil asP, String name, Serializable value, String extra);
}
