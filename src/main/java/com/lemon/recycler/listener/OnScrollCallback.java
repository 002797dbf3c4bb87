/*
 * Callback that receives an XRecyclerView together with its scroll deltas dx and dy.
 */
package com.lemon.recycler.listener;

import com.lemon.recycler.XRecyclerView;

public interface OnScrollCallback {

    void onScroll(XRecyclerView recyclerView, int dx, int dy);
}
