/*
 * A list entry placed under a group, with a one-shot animation flag.
 */
package com.lemon.exlistview;

public class AbsChild extends AbsNode{

    public AbsGroup group = null;
    public boolean withAnimation = false;

}
