/*
 * Single-method listener that hands NIBP medical data to its receiver along with the
 * MonitorProxyUtil instance it concerns.
 */
package com.lemon.proxy.monitor.listener;

import cn.taldabex.common.AMedicalData;

import com.lemon.proxy.monitor.MonitorProxyUtil;

public interface OnMonitorProcessListener {
    void OnNIBPMedical(MonitorProxyUtil monitorProxyUtil, AMedicalData data);
}
