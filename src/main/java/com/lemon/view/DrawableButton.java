/*
 * A button that centres its text together with its left and right compound drawables. It does this
 * by giving itself equal left and right padding, recomputed whenever its layout bounds change.
 */
package com.lemon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class DrawableButton extends AppCompatButton {
	
	public DrawableButton(Context context) {
		super(context, null);
	}

	public DrawableButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!changed) {
			return;
		}
		
		float textWidth = getPaint().measureText(getText().toString());
		int drawablePadding = getCompoundDrawablePadding();
		
		Drawable[] drawables = getCompoundDrawables();
		Drawable drawableLeft = drawables[0];
		Drawable drawableRight = drawables[2];
		
		float actualWidth = textWidth;
		
		if (drawableLeft != null){
			actualWidth += drawablePadding + drawableLeft.getIntrinsicWidth();
		}
		
		if (drawableRight != null){
			actualWidth += drawablePadding + drawableRight.getIntrinsicWidth();
		}
		
		// Example: width 300, text 100, and one left drawable 24 wide with padding 8 give 132, so
		// each side gets (300-132)/2 = 84. When the content is at least as wide as the view, the
		// padding stays as it was.
		if (getWidth() > actualWidth) {
			int padding = (int)((getWidth() - actualWidth) / 2f);
			setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
		}
	}
}
