/*
 * Receives each user-initiated resource fetch as an action name, a Serializable payload and extra
 * text.
 */
package com.lemon.proxy.as.listener;

import com.lemon.proxy.as.AsProxyUtil;

import java.io.Serializable;

public interface ISourceCallback extends IAsProxyCallback {

    /**
     *          用户发起获取资源
     */
    void onSource(AsProxyUtil asP, String name, Serializable value, String extra);
}
