/*
 * Base view holder that stores the bound item, passes the adapter position to items implementing
 * IHolderPosition, then hands binding to subclasses through initData. It registers itself as click
 * and long-click listener of its root view; the default handlers do nothing and leave long presses
 * unconsumed.
 */
package com.lemon.recycler.vh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class ABSViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public Object mData = null;
    protected Context mContext;
    protected View mRootView;
    private Object mTag = null;

    /**
     * Unchecked cast: if the view's real type differs from the caller's T, the ClassCastException
     * appears at the call site, not here.
     */
    public <T extends View> T findViewById(int resId) {
        return (T) itemView.findViewById(resId);
    }

    public Object getTag() {
        return mTag;
    }

    public void onBind(@NonNull Object item, List<Object> payloads) {
        mData = item;
        // getAdapterPosition is read once at bind time; later moves in the list are not passed on
        // to the item.
        if (item instanceof IHolderPosition) {
            ((IHolderPosition) item).setHolderPositon(getAdapterPosition());
        }
        initData(item, payloads);
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public abstract void initData(@NonNull Object item, List<Object> payloads);

    public ABSViewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        this.mRootView = view;
        view.setOnClickListener(this);
        this.mRootView.setOnLongClickListener(this);
    }

    public void onClick(View v) {

    }

    public boolean onLongClick(View v) {
        return false;
    }
}
