/*
 * A LinearLayout that intercepts every touch event, so its children never receive touches and all
 * of them go to the group's own onTouchEvent.
 */
package com.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MaskGroup extends LinearLayout{

	public MaskGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaskGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskGroup(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
}
