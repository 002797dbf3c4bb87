package com.lemon.wheelview.adapter;

import android.content.Context;

/**
 * Shows each item of a WheelView as its toString().
 */
public class ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context) {
    }

    public String getText(T item) {
        return item == null ? "" : item.toString();
    }
}
