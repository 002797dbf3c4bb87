/*
 * Resolves a Context from an IContextable: an object that is itself a Context is used directly,
 * otherwise its getContext() result is used.
 */
package com.lemon.context;

import android.content.Context;
import android.support.annotation.NonNull;

public class Contextable {

    public static boolean isContextable(@NonNull IContextable contextable) {
        // 对象可以转换成 Context
        if (contextable instanceof Context) {
            return true;
        }
        // 对象中含有 Context 对象
        return contextable.getContext() != null;
    }

    /**
     * The cast takes priority, so this method never consults getContext() of an object that is a
     * Context; the result may be null.
     */
    public static Context getContext(@NonNull IContextable contextable) {
        if (contextable instanceof Context) {
            // 转换对象为 Context
            return (Context) contextable;
        } else {
            // 获取对象中 Context 成员
            return contextable.getContext();
        }

    }
}
