/*
 * Base for all list entries; a disabled entry ignores clicks in ExListView.
 */
package com.lemon.exlistview;

public abstract class AbsNode {

    public boolean enable = true;
}
