/*
 * Callback receiving media bytes for a call ID, with stream, width, height and rate values.
 */
package com.lemon.proxy.sip.listener;

import com.lemon.proxy.sip.SipProxyUtil;

public interface IMediaCallback {
    void OnMedia(final SipProxyUtil pUtil, final String callID,
                 final byte[] data, final int len,
                 final int stream, final int width,
                 final int height, final int rate);
}
