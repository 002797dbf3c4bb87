/*
 * Exposes an Android LifecycleOwner; BasePresenter's implementation may return null.
 */
package com.lemon.presenter;

import android.arch.lifecycle.LifecycleOwner;

public  interface  ILifecycleOwner {
    LifecycleOwner getLifecycleOwner();
}
