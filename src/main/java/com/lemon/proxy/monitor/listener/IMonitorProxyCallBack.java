/*
 * Callback for monitor events: a state change given as a type code plus text, and coded medical
 * data along with its MonitorProxyUtil source.
 */
package com.lemon.proxy.monitor.listener;

import cn.taldabex.common.AMedicalData;

import com.lemon.proxy.monitor.MonitorProxyUtil;

/**
 * 监护仪事件回调
 */
public interface IMonitorProxyCallBack {
    void OnState(int type,String data);
    void OnMedical(MonitorProxyUtil monitorProxyUtil, String code, AMedicalData data);
}
