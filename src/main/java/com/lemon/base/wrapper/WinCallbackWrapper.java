/*
 * Window.Callback decorator that passes each window event, menu, panel and action-mode callback
 * straight to the wrapped callback and returns its answer, so a subclass can override just the
 * methods it wants to intercept. Two methods break this pattern. The SearchEvent variant of
 * onSearchRequested always returns false, and the typed onWindowStartingActionMode always returns
 * null; neither consults the wrapped callback.
 */
package com.lemon.base.wrapper;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class WinCallbackWrapper implements Window.Callback {
    private Window.Callback callback;

    /**
     * The wrapped callback is stored without a null check; with null, every delegating method
     * throws NullPointerException when called.
     */
    public WinCallbackWrapper(Window.Callback callback) {
        this.callback = callback;
    }

    @Override
    @TargetApi(12)
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // TargetApi(12) tells lint to treat this method as built for API 12, where generic motion
        // events exist; the body still only delegates.
        return this.callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return this.callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The boolean from the wrapped callback is returned unchanged, so whether the touch counts
        // as consumed is decided entirely there.
        return this.callback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return this.callback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        this.callback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        this.callback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        this.callback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        this.callback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return this.callback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        this.callback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return this.callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return this.callback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        this.callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.callback.onPreparePanel(featureId, view, menu);
    }

    /**
     * Answers false without asking the wrapped callback, so searches started with a SearchEvent
     * never reach it, while the no-argument overload below still delegates.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return this.callback.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        this.callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        this.callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Returns null without consulting the wrapped callback, so only the single-argument
        // overload below ever forwards action-mode requests.
        return null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.callback.onWindowStartingActionMode(callback);
    }
}
