/*
 * Callback that receives an XRecyclerView together with its new scroll state value.
 */
package com.lemon.recycler.listener;

import com.lemon.recycler.XRecyclerView;

public interface OnScrollStateListener {

    void onStateChanged(XRecyclerView recyclerView, int newState);
}
