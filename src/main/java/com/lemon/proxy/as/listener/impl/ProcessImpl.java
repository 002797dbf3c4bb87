/*
 * Empty adapter for process callbacks. Only onAsProxyStop does any work: it calls onAsNotice when
 * the stopped call's name is exactly "OnNotice". Subclasses override onProcess and onAsNotice as
 * needed.
 */
package com.lemon.proxy.as.listener.impl;

import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.IProcessCallback;
import com.lemon.util.StringUtil;

import java.io.Serializable;

public class ProcessImpl implements IProcessCallback {

    @Override
    public void onAsProxyStart(AsProxyUtil asP, String name) {

    }

    @Override
    public void onAsProxyStop(AsProxyUtil asP, String name) {
        if (StringUtil.isEquals("OnNotice", name)) {
            onAsNotice(asP);
        }
    }

    @Override
    public void onProcess(AsProxyUtil asP, String name, Serializable value, String extra) {

    }

    public void onAsNotice(AsProxyUtil asP) {

    }
}
