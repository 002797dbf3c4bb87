/*
 * Minimal IHolderPosition keeping the position in a field that stays 0 until ABSViewHolder.onBind
 * sets it.
 */
package com.lemon.recycler.vh;

public class HolderPositionImpl implements IHolderPosition {

    private int mHolderPositon = 0;

    @Override
    public int getHolderPositon() {
        return mHolderPositon;
    }

    @Override
    public void setHolderPositon(int positon) {
        mHolderPositon = positon;
    }
}
