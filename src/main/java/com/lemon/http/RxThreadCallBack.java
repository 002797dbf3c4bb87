/*
 * Receives the start, result and error events of an RxThread run.
 */
package com.lemon.http;

public interface RxThreadCallBack<T> {

    /**
     * 开始
     */
    void start();

    /**
     * 完成任务
     */
    void finish(T t);

    /**
     * error
     */
    void error();
}
