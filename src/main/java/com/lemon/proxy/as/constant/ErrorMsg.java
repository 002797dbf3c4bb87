/*
 * Maps the server error codes "401", "406" and "408" to user-facing Chinese messages, and any
 * other code to a generic connection-error text. A null code throws NullPointerException, because
 * switch on a String does.
 */
package com.lemon.proxy.as.constant;

public class ErrorMsg {

    public static String getMsg(String code) {
        switch (code) {
            case "401":
                return "账号不存在";
            case "406":
                return "密码不正确";
            case "408":
                return "连接服务失败";
            default:
                return "未知连接错误";
        }
    }
}
