/*
 * Recycler view that expands and collapses the groups of an ExBaseAdapter when they are clicked.
 * setAdapter registers this view as the adapter's item click listener. Each click then comes back
 * through onItemClick, where an optional OnNodeClickListener may consume it. Otherwise the group's
 * isExpand is flipped, its children are marked for animation, and the whole list is redrawn, after
 * which the adapter's bindViewHolder plays the child animations.
 */
package com.lemon.exlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExListView extends XRecyclerView implements OnItemClickListener {


    protected Context mContext = null;
    /**
     * Held weakly; if the listener is collected, clicks fall back to the default toggle.
     */
    private WeakReference<OnNodeClickListener> reference = null;

    protected ExBaseAdapter mAdapter = null;

    public ExListView(Context context) {
        super(context);
        init(context);
    }

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
    }

    public OnNodeClickListener getOnNodeClickListener() {

        if (reference != null) {
            return reference.get();
        }

        return null;
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {

        if (reference != null && reference.get() != listener) {
            reference.clear();
            reference = null;
        }

        if (reference == null && listener != null) {
            reference = new WeakReference(listener);
        }
    }

    @Override
    public void onItemClick(ABSAdapter adapter, View view, int position) {

        if (adapter == null) {
            return;
        }

        // Clicks from any adapter other than the one passed to setAdapter are ignored.
        if (adapter != mAdapter) {
            return;
        }

        if (!(adapter instanceof ExBaseAdapter)) {
            return;
        }

        AbsNode node = mAdapter.getItem(position);

        // A disabled node neither reaches the listener nor toggles.
        if (node.enable) {
            OnNodeClickListener listener = getOnNodeClickListener();
            // a listener returning true consumes the click
            if (listener == null || !listener.onNodeClick(this, node, position)) {
                if (node instanceof AbsGroup) {
                    AbsGroup group = (AbsGroup) node;

                    // Example: a collapsed group with three children becomes expanded, all three
                    // get withAnimation, and the full rebind animates each of them once. Clicks on
                    // child entries only reach the listener.
                    if (group.expandable) {
                        group.isExpand = !group.isExpand;

                        ArrayList<AbsChild> childs = mAdapter.getChilds(group);
                        if (childs != null) {
                            for (AbsChild child : childs) {
                                child.withAnimation = true;
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(ABSAdapter adapter, View view, int position) {
    }

    /**
     * A null adapter returns early and leaves the current one attached. An adapter that is not an
     * ExBaseAdapter is still set, but without click handling from this view.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

        if (adapter == null) {
            return;
        }

        if (adapter instanceof ExBaseAdapter) {
            mAdapter = (ExBaseAdapter) adapter;
            mAdapter.setOnItemClickListener(this);
        }

        super.setAdapter(adapter);
    }

}
