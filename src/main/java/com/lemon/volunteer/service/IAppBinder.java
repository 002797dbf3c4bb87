/*
 * Lets a bound client get the running AppService from its binder.
 */
package com.lemon.volunteer.service;

public interface IAppBinder {

    /**
     * 获取服务
     */
    AppService getService();
}
