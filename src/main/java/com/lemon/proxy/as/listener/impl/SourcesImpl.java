/*
 * No-op ISourceCallback adapter in which every method is empty, so a subclass overrides only the
 * hooks it needs, such as onSource.
 */
package com.lemon.proxy.as.listener.impl;

import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.ISourceCallback;

import java.io.Serializable;

public class SourcesImpl implements ISourceCallback {

    @Override
    public void onAsProxyStart(AsProxyUtil asP, String name) {

    }

    @Override
    public void onAsProxyStop(AsProxyUtil asP, String name) {

    }

    @Override
    public void onSource(AsProxyUtil asP, String name, Serializable value, String extra) {

    }
}
