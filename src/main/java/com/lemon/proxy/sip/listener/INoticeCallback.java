package com.lemon.proxy.sip.listener;

import cn.taldabex.common.ANotifyStruct;

import com.lemon.proxy.sip.SipProxyUtil;

/**
 * Listener for SIP events. Every method takes the SipProxyUtil as its first argument, so one
 * implementation shared across several proxy instances can tell them apart. Event details arrive
 * as an ANotifyStruct.
 */
public interface INoticeCallback {

    /**
     * callback for sip invite error
     * @param util proxy util
     * @param event notify struct
     */
    void OnInviteError(final SipProxyUtil util, final ANotifyStruct event);

    /**
     * callback for sip register success
     * @param util proxy util
     * @param event notify struct
     */
    void OnRegisterSuccess(final SipProxyUtil util, final ANotifyStruct event);

    /**
     * callback for sip register failure
     * @param util proxy util
     * @param event notify struct
     */
    void OnRegisterFailure(final SipProxyUtil util, final ANotifyStruct event);

    /**
     * callback for sip bye action
     * @param util proxy util
     * @param event notify struct
     */
    void OnBye(final SipProxyUtil util, final ANotifyStruct event);

    /**
     * callback for sip join action
     * @param util  proxy util
     * @param event notify struct
     */
    void OnJoin(final SipProxyUtil util, final ANotifyStruct event);

    /**
     * callback for sip info action
     * @param util  proxy util
     * @param event notify struct
     */
    void  OnInfo(final SipProxyUtil util, final ANotifyStruct event);
}
