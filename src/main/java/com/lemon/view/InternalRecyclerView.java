/*
 * A RecyclerView that measures its height against a very large AT_MOST bound, so it grows to the
 * full height of its items instead of the parent's limit; width is measured unchanged.
 */
package com.lemon.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class InternalRecyclerView extends RecyclerView {
	public InternalRecyclerView(Context context) {
		super(context);
	}

	public InternalRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, expandSpec);
	}
}
