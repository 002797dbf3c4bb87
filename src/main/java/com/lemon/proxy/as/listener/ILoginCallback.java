/*
 * Login-stage session callbacks layered on the start and stop hooks. Success carries the user data
 * as an ALoginResponse, and failure carries the error as text. Note that onLoginFailure takes the
 * error before name, unlike the other three methods, where name comes second.
 */
package com.lemon.proxy.as.listener;

import cn.taldabex.struct.ALoginResponse;

import com.lemon.proxy.as.AsProxyUtil;

public interface ILoginCallback extends IAsProxyCallback {

    /**
     *          登录成功回调
     *
     *          response：登录用户信息
     */
    void onLoginSuccess(AsProxyUtil asP, String name, ALoginResponse response, String extra);


    /**
     *          登录失败回调
     */
    void onLoginFailure(AsProxyUtil asP, String error, String name, String extra);


    /**
     *          心跳时服务器主动推送消息回调
     */
    void onNotice(AsProxyUtil asp, String name, String extra);


    /**
     *          被其它客户端登出时回调
     */
    void onBye(AsProxyUtil asp, String name, String extra);
}
