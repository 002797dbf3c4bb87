/*
 * Keeps a growable byte buffer: append copies a slice onto the end, remove cuts out a run by
 * rebuilding the array, and get, size and subList read from it.
 */
package com.lemon.util;

import java.util.Arrays;

/**
 * 用来存储字节数组
 */
public class ByteUtil {
    public ByteUtil() {
        if(null==bytes) {
            bytes = new byte[0];
        }
    }

    private byte[] bytes                = null;

    //将指定位置的数组添加过来
    public void append(byte[] buffer, int start, int count) {
        int length = bytes.length;
        bytes = Arrays.copyOf(bytes,length+count);

        System.arraycopy(buffer, start, bytes, length, count);
    }

    //返回数据数据
    public byte[] buffer() {
        // Returns the backing array itself, so changes made to it also change this buffer.
        return bytes;
    }

    //获取指定下标的字节，如果数组为空，返回默认字节
    public byte get(int i) {
       if(bytes!=null)
        return bytes[i];

        return 0;
    }

    //删除指定start和count长度的数据
    public void remove(int start, int count) {
        // Splices by keeping the head and re-appending the tail: for bytes a b c d e, remove(1, 2)
        // keeps a and then appends d e. The end of the cut is capped at the array length.
        byte[] temp = Arrays.copyOfRange(bytes,Math.min(start+count,bytes.length),bytes.length);
        bytes = Arrays.copyOf(bytes,start);
        append(temp, 0, temp.length);
    }

    //返回当前数组的大小
    public int size() {
        return bytes!=null?bytes.length:0;
    }

    //获取一个指定范围内的数据
    public byte[] subList(int start, int count) {
        return Arrays.copyOfRange(bytes,start,start+count);
    }
    public byte[] subList(int start) {
        return Arrays.copyOfRange(bytes,start,bytes.length);
    }
}
