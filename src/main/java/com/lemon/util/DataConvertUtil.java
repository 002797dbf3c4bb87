/*
 * Converts an object to another type by round-tripping through fastjson. A String is treated as
 * JSON text, anything else is serialized first, and null input or any failure gives null.
 */
package com.lemon.util;

import com.alibaba.fastjson.JSON;

public class DataConvertUtil {
    /**
     * 将任意类型的A切换为B
     * @param a
     * @param <A> a的类型
     * @param <B> 需要转换的类型
     * @return
     */
    public static <A, B>B convertAtoB(A a, Class<B> b) {
        if(a==null) {
            return null;
        }

        try {
            String str = null;
            if(a instanceof String) {
                str = (String) a;
            } else {
                str = JSON.toJSONString(a);
            }

            return JSON.parseObject(str,b);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
