/*
 * Callback receiving a typed monitor message as a byte array with its length.
 */
package com.lemon.proxy.sip.listener;

import com.lemon.proxy.sip.SipProxyUtil;

public interface IMonitorCallback {
    void OnMonitor(final SipProxyUtil pUtil, final int type,
                   final byte[] msg, final int length);
}
