/*
 * Holds one dialog button's tag, label and click listener.
 */
package com.lemon.template.dto;

import android.view.View;

public class ButtonInfo {
    public int tag;
    public CharSequence text;
    public View.OnClickListener listener;
}
