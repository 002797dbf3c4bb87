/*
 * Lets a bound item store and read the adapter position passed in by ABSViewHolder.onBind.
 */
package com.lemon.recycler.vh;

public interface IHolderPosition {
    int getHolderPositon();

    void setHolderPositon(int positon);
}
