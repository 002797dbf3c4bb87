/*
 * Serializable message describing one list change: an operation code from the four constants, the
 * target position, and an optional payload and item. Every instance starts with its own empty
 * JSONObject for extra data; fields are public and filled only through the constructors.
 */
package com.lemon.recycler.vh;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ItemNotify implements Serializable {
    public static final int RELOAD = 0;
    public static final int INSERT = 1;
    public static final int REMOVE = 2;
    public static final int UPDATE = 3;
    //操作类型
    public int mType;
    //操作位置
    public int mPosition;
    public JSONObject mData = new JSONObject();

    public Object mItem;

    //附加参数
    public Object mPayLoad;

    private ItemNotify() {

    }

    public ItemNotify(int type, int position, Object payload, Object mItem) {
        this();
        this.mType = type;
        this.mPosition = position;
        this.mPayLoad = payload;
        this.mItem = mItem;
    }

    public ItemNotify(int type, int position, Object payload) {
        this();
        this.mType = type;
        this.mPosition = position;
        this.mPayLoad = payload;
    }

    public ItemNotify(int type, int position) {
        this();
        this.mType = type;
        this.mPosition = position;
    }
}
