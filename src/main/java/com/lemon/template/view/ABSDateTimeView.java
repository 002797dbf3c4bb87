/*
 * Abstract base for horizontal layouts that edit a date and time; each subclass reports the value
 * it currently shows as epoch milliseconds through getMillis.
 */
package com.lemon.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ABSDateTimeView extends LinearLayout {

    public ABSDateTimeView(Context context) {
        super(context);
    }

    public ABSDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ABSDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract long getMillis();
}
