/*
 * A text view that always reports itself focused. TextView's marquee scrolling runs only for a
 * focused or selected view, so this keeps the marquee running without real focus. Focus changes
 * are passed straight to the superclass.
 */
package com.lemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeText extends AppCompatTextView {
	
	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MarqueeText(Context context) {
		super(context);
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
}
