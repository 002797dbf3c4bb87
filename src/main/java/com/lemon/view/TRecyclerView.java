/*
 * An XRecyclerView that builds a RecyclerAdapter from its layout attributes at construction,
 * installs it, and afterwards accepts only adapters of that type.
 */
package com.lemon.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lemon.recycler.XRecyclerView;
import com.lemon.template.adapter.RecyclerAdapter;

public class TRecyclerView extends XRecyclerView {
    protected Context mContext = null;
    protected RecyclerAdapter mAdapter = null;

    public TRecyclerView(Context context) {
        super(context);
        // The one- and two-argument constructors pass the platform gridViewStyle attribute to the
        // adapter as its default style.
        init(context,null,android.R.attr.gridViewStyle);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,android.R.attr.gridViewStyle);
    }

    public TRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context,AttributeSet attrs,int defStyle){
        mContext = context;
        mAdapter = new RecyclerAdapter(context,attrs,defStyle,0);
        setAdapter(mAdapter);
    }

    @Override
    public RecyclerAdapter getAdapter() {
        if(mAdapter != null)
            return mAdapter;
        return null;
    }

    /**
     * Only {@link RecyclerAdapter} instances are accepted; others are ignored.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if(adapter instanceof RecyclerAdapter){
            mAdapter = (RecyclerAdapter)adapter;
            super.setAdapter(adapter);
        }
    }
}
