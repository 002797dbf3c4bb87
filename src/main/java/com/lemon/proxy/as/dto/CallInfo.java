/*
 * A registry of proxy callbacks keyed by an integer id: putCall registers one, remove takes one
 * out and returns it, and callAll hands each registered callback to a visitor. onDestroy clears
 * the map and drops it. After that, putCall and callAll do nothing and remove returns null, so the
 * object cannot be reused.
 */
package com.lemon.proxy.as.dto;

import android.support.annotation.NonNull;

import com.lemon.proxy.as.listener.IAsProxyCallback;

import java.util.concurrent.ConcurrentHashMap;

public class CallInfo {

    private ConcurrentHashMap<Integer, IAsProxyCallback> mCallMap = null;

    public interface ICallAll {
        void callback(@NonNull IAsProxyCallback call);
    }

    public CallInfo() {
        if (mCallMap == null) {
            mCallMap = new ConcurrentHashMap<>();
        }
    }

    public void callAll(ICallAll icA) {
        if (mCallMap == null || mCallMap.isEmpty()) {
            return;
        }

        // Iteration over a ConcurrentHashMap is weakly consistent, so callbacks added or removed
        // during the loop may or may not be visited. The null check covers a key removed between
        // keySet and get.
        for (Integer key : mCallMap.keySet()) {
            IAsProxyCallback result = mCallMap.get(key);
            if (result == null) {
                continue;
            }
            icA.callback(result);
        }
    }

    public void onDestroy() {
        if (mCallMap == null) {
            return;
        }
        mCallMap.clear();
        mCallMap = null;
    }

    public void putCall(Integer sid, IAsProxyCallback call) {
        if (mCallMap == null) {
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so a null sid or call throws
        // NullPointerException. Putting an existing sid replaces the earlier callback.
        mCallMap.put(sid, call);
    }

    public IAsProxyCallback remove(Integer sid) {
        if (mCallMap == null) {
            return null;
        }
        return mCallMap.remove(sid);
    }
}
