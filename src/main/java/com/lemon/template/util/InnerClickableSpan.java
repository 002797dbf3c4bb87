/*
 * A ClickableSpan that draws its text red and forwards clicks to an optional listener.
 */
package com.lemon.template.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class InnerClickableSpan extends ClickableSpan {
	private OnSpanClickListener mListener = null;

	public InnerClickableSpan(OnSpanClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View widget) {
		// A null listener makes clicks no-ops.
		if (mListener == null) {
			return;
		}
		mListener.OnClick(this, widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Sets only the color and skips the superclass call, so the default link underline is not
		// drawn.
		ds.setColor(Color.RED);
	}

}
