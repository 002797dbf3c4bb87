/*
 * A LinearLayout whose key-event dispatch can be taken over by one DispatchKeyEventListener.
 */
package com.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class WindowGroup extends LinearLayout {
    private DispatchKeyEventListener mListener = null;

    public interface DispatchKeyEventListener{
        boolean dispatchKeyEvent(KeyEvent event);
    }

    public WindowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowGroup(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When a listener is set, it alone handles the event and its return value is what the
        // parent sees. super is not called, so focused children get no key events unless the
        // listener passes them on. Setting the listener to null restores normal dispatch.
        if(mListener!=null) return mListener.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDispatchKeyEventListener(DispatchKeyEventListener listener) {
        mListener = listener;
    }
}
