/*
 * Receives each user-initiated data call as an action name, a Serializable payload and extra text.
 */
package com.lemon.proxy.as.listener;

import com.lemon.proxy.as.AsProxyUtil;

import java.io.Serializable;

public interface IProcessCallback extends IAsProxyCallback {

    /**
     *          用户发起数据调用
     */
    void onProcess(AsProxyUtil asP, String name, Serializable value, String extra);
}
