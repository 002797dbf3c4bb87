/*
 * Contract with one callback, initAppOk, taking and returning nothing.
 */
package com.lemon.base;

public interface IApp {
    void initAppOk();
}
