/*
 * Receives click and long-click events with the adapter, the clicked view and the item position.
 */
package com.lemon.recycler.listener;

import android.view.View;

import com.lemon.recycler.adapter.ABSAdapter;

public interface OnItemClickListener {

    void onItemClick(ABSAdapter adapter, View view, int position);
    void onItemLongClick(ABSAdapter adapter, View view, int position);
}
