/*
 * Single-method listener through which a permission request hands back its Result.
 */
package com.lemon.permission.listener;

import com.lemon.permission.dto.Result;

public interface ICallBack {
    //权限返回
    void OnResult(Result result);
}
