/*
 * A header entry that can be expanded or collapsed to show its children.
 */
package com.lemon.exlistview;

public class AbsGroup extends AbsNode{

    public boolean expandable = true;
    public boolean isExpand = false;

}
