/*
 * A ScrollView that lays out a TemplateAdapter's items as a grid. Each item spans some columns,
 * and items are packed left to right into horizontal rows whose weight sum is the column count. An
 * observer registered on the adapter rebuilds all rows from scratch on every change or
 * invalidation. smoothScrollViewToTop scrolls a given descendant toward the top, correcting by the
 * status bar height.
 */
package com.lemon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lemon.template.adapter.ABSAdapter;
import com.lemon.template.adapter.TemplateAdapter;
import com.lemon.util.DeviceUtil;

public class TemplateView extends ScrollView {
    /**
     * Static, so every instance shares it and each constructor refreshes it.
     */
    private static int SBH = 0;
	protected Context mContext = null;
	protected TemplateAdapter mAdapter = null;
	protected DataSetObserver mObserver = null;
	
	int dividerHeight = 1;
	int dividerColor = 0;

	class InnerDataSetObserver extends DataSetObserver{
		@Override
		public void onChanged() {
			super.onChanged();
			drawView();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			drawView();
		}
	}
	
	public TemplateView(Context context) {
		this(context,null);
	}

	public TemplateView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public TemplateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle,0);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle,int defStyleRes){
		mContext = context;
        SBH = DeviceUtil.getStatusBarHeight(context);
		initAttr(attrs, defStyle, defStyleRes);
	}
	
	private void initAttr(AttributeSet attrs, int defStyle, int defStyleRes) {
		mAdapter = new TemplateAdapter(mContext, attrs, defStyle, defStyleRes);

		setAdapter(mAdapter);
		
		if(attrs != null && attrs.getAttributeCount() > 0){
			TypedArray ta = mContext.obtainStyledAttributes(attrs, com.lemon.template.R.styleable.TemplateView, defStyle, defStyleRes);
			if (ta != null && ta.length() > 0) {
				ta.recycle();
			}

		}
	}

    public TemplateAdapter getAdapter(){
        if(mAdapter != null)
            return mAdapter;
        return null;
    }

	/**
	 * Unregisters from the old adapter first, so it no longer triggers rebuilds. The cast throws
	 * for an ABSAdapter that is not a TemplateAdapter. Rows are drawn on the next change
	 * notification, not here.
	 */
	public void setAdapter(ABSAdapter adapter){
		if(mAdapter != null && mObserver != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		
		mAdapter = (TemplateAdapter) adapter;
		
		if(adapter != null)
			adapter.registerDataSetObserver((mObserver = new InnerDataSetObserver()));
		
	}
	
	/**
	 * Rebuilds the rows from the adapter, packing items by colspan into rows of the adapter's column count.
	 */
	private void drawView(){
		if(mAdapter == null){
			System.err.println("no adapter");
			return;
		}

		int row = mAdapter.getCount();
		if(row < 0)row = 0;
		
		int column = mAdapter.getColumn();
		if(column <= 0)column = 1;
		
		removeAllViews();
		if(row == 0)return;
		
		LinearLayout cLinearLayout = new LinearLayout(mContext);
		cLinearLayout.setOrientation(LinearLayout.VERTICAL);
		cLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(cLinearLayout);
		
		LinearLayout cParentLinearLayout = null;
		
		int surplus = 0;//剩余
		View cItemView = null;	
		for(int p = 0; p < row; p++){			
			cItemView = mAdapter.getView(p, null, cLinearLayout);
			// Items that are not visible are skipped without taking a column.
			if(cItemView.getVisibility() != View.VISIBLE) continue;
			
			int colspan = mAdapter.getColspan(p);
		
			// An over-wide item is clamped to the column count, so it fills a row by itself.
			if(colspan > column) colspan = column;//超过列跨度 则以最大列为最大列数;
	    	
			if(mAdapter.isUseVanguard() && mAdapter.isVanguard(p)){
				surplus = 0;//先锋占满剩余;
			}
			
	    	// A new row starts when the current one is full or too short for this item, and each
	    	// row is followed by a divider. Example with 3 columns and spans 2, 2, 1: the first
	    	// opens a row leaving 1; the second does not fit and opens another, leaving 1; the
	    	// third fits there, giving rows [2] and [2, 1].
	    	if(surplus == 0 || colspan > surplus){
	    		cParentLinearLayout = new LinearLayout(mContext);	
	    		cParentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    		cParentLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    		cParentLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				cParentLinearLayout.setWeightSum(column);
	    		cLinearLayout.addView(cParentLinearLayout);
				
				View divider = new View(mContext);
				divider.setLayoutParams(new LinearLayout.LayoutParams(-1, dividerHeight));
				divider.setBackgroundColor(dividerColor);
				cLinearLayout.addView(divider);
	    		
	    		surplus = column;
	    	}			
			
			if(surplus >= colspan){
				
				LinearLayout cChildLinearLayout = new LinearLayout(mContext);
				cChildLinearLayout.setOrientation(LinearLayout.VERTICAL);
	    		// Width 0 with weight colspan, against the row's weight sum of column, gives the
	    		// cell colspan/column of the row width.
	    		cChildLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, colspan));
				cParentLinearLayout.addView(cChildLinearLayout);

	    		cChildLinearLayout.addView(cItemView);	
	    		
	    		surplus = surplus - colspan;
	    	}		  	
		}
		
		mAdapter.getViewFinished();
	}

	/**
	 * bring the view up scroll view
	 * @param v
     */
	public void smoothScrollViewToTop(final View v){
		if (v == null) return;

		// Posted so the rectangles are read after pending layout.
		post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				Rect bound = new Rect();
				v.getGlobalVisibleRect(rect);
				v.getLocalVisibleRect(bound);

				// When the view's top edge is unclipped, the status bar height is taken off its
				// global top. Adding the current scroll then turns that screen position into an
				// absolute scroll target.
				int offset = 0;
				if (bound.top == 0)
					offset = SBH;

				int py = rect.top - offset + getScrollY();
				smoothScrollTo(0, py);
			}
		});
	}
}
