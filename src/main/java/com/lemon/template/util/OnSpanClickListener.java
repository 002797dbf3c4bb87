/*
 * Receives clicks from InnerClickableSpan, with the span and the clicked view.
 */
package com.lemon.template.util;

import android.text.style.ClickableSpan;
import android.view.View;

public interface OnSpanClickListener {
	void OnClick(ClickableSpan span, View view);
}
