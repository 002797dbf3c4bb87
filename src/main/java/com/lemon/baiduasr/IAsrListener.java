/*
 * Receives recognition events as a type string plus event-specific data.
 */
package com.lemon.baiduasr;

/**
 * 语音识别事件监听器
 */

public interface IAsrListener {
    void OnResult(String type, Object data);
}
