package com.lemon.recycler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the app's lists: both of RecyclerView's bind calls come to bindViewHolder,
 * with the payloads (an empty list for a full bind).
 */
public abstract class ABSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    public ABSAdapter(Context context) {
        this.mContext = context;
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindViewHolder(holder, position, payloads);
    }
}
