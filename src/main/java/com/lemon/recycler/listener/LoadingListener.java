/*
 * Callback pair that an XRecyclerView owner implements to handle refresh and load-more requests.
 */
package com.lemon.recycler.listener;

import com.lemon.recycler.XRecyclerView;

public interface LoadingListener {

    void onRefresh(XRecyclerView recyclerView);

    void onLoadMore(XRecyclerView recyclerView);
}
