/*
 * Touch-gesture contract: takes MotionEvents, reports whether a scale is underway, and forwards
 * gestures to an OnGestureListener.
 */
package com.lemon.photo;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean isScaling();
    boolean onTouchEvent(MotionEvent event);
    void setOnGestureListener(OnGestureListener listener);
}
