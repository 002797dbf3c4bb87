/*
 * Callback for entry clicks; returning true stops the default group toggle.
 */
package com.lemon.exlistview;

public interface OnNodeClickListener {

    boolean onNodeClick(ExListView parent, AbsNode node, int position);
}
