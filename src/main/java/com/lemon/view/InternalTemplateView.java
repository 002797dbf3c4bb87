/*
 * A TemplateView whose height is measured against a very large AT_MOST bound instead of the
 * parent's spec, so it takes the full height of its rows; width is measured as given.
 */
package com.lemon.view;

import android.content.Context;
import android.util.AttributeSet;

public class InternalTemplateView extends TemplateView {
	public InternalTemplateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InternalTemplateView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public InternalTemplateView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, expandSpec);
	}
}
