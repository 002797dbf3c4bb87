/*
 * Callback that QuickAction invokes, before dismissing, when a row that is neither sticky nor
 * disabled is clicked.
 */
package com.lemon.action;

public interface OnActionItemClickListener {

    void onItemClick(QuickAction quickAction, int pos, String actionId);
}
