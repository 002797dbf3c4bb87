/*
 * Names the signal view kinds: report, real-time and twelve-lead.
 */
package com.lemon.ecg;

/**
 * 观察信号类型
 */
public enum SignType {
    SignReport,
    SignRealTime,
    Sign12Led

}
