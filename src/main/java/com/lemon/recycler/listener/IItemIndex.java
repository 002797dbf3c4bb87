package com.lemon.recycler.listener;

/**
 * Locates an item within its parent and tells whether it is the final one.
 */
public interface IItemIndex<T> {
    /**
     * 返回子对象在父对象中的位置
     * @param object
     * @return
     */
    int indexOfItem(T object);

    /**
     * 是否是最后一个item
     * @param object
     * @return
     */
    boolean isLast(T object);
}
