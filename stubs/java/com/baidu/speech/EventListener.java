/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech, not served by Maven Central): only the
 * members BaiduAsrUtil calls.
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
