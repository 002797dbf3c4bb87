/*
 * Lifecycle observer that remembers only the most recent create, start, resume, pause, stop or
 * destroy event, overwriting it on each callback, so getCurrentEvent reports the latest state.
 */
package com.lemon.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class AppLifecyckeObserver implements LifecycleObserver {

    private Lifecycle.Event mEvent;

    /**
     * Returns null until the first lifecycle event arrives; visible only within this package.
     */
    Lifecycle.Event getCurrentEvent() {
        return mEvent;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        mEvent = Lifecycle.Event.ON_CREATE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mEvent = Lifecycle.Event.ON_DESTROY;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mEvent = Lifecycle.Event.ON_PAUSE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mEvent = Lifecycle.Event.ON_RESUME;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mEvent = Lifecycle.Event.ON_START;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mEvent = Lifecycle.Event.ON_STOP;
    }

    /**
     * Called for every event but records nothing, so mEvent only ever holds one of the six
     * specific events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny() {

    }
}
