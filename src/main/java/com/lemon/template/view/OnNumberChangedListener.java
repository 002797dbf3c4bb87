/*
 * Callback that reports a new number together with the layout it came from.
 */
package com.lemon.template.view;

import android.widget.LinearLayout;

public interface OnNumberChangedListener {

    public void numberHasChanged(LinearLayout layout, int Number);
}
