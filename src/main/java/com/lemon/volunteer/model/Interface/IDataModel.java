/*
 * Declares getLocals, which has no return value and takes no callback.
 */
package com.lemon.volunteer.model.Interface;

public interface IDataModel {
    void getLocals();
}
