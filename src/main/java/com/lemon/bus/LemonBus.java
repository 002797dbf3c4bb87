/*
 * Process-wide event bus mapping string keys to MutableLiveData channels. with() creates a key's
 * channel on first use and attaches an observer forever. postValue and setValue look the channel
 * up and, only if it has an active observer, queue setValue on a main-looper Handler. clear drops
 * one key; onDestroy drops all keys and also discards queued deliveries.
 */
package com.lemon.bus;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

// LemonBus 设计理念: 异步通知，去中心化，更灵活的使用方式
// 这是一个基于 LiveData 的事件总线，主要特点是：异步通知
public class LemonBus {

    private static LemonBus instance;

    // 总线池
    private final Map<String, MutableLiveData> mBus;
    // 通过主线程的 Handler 来实现事件的异步通知
    private final Handler mMain;

    // 构造函数，初始化数据成员
    private LemonBus() {
        mBus = new HashMap<>();
        mMain = new Handler(Looper.getMainLooper());
    }

    // 创建事件总线（单例模式）
    public static LemonBus init() {
        if (instance == null) {
            synchronized (LemonBus.class) {
                if (instance == null) {
                    instance = new LemonBus();
                }
            }
        }
        return instance;
    }


    // 发送事件的时候使用
    private <T> void sendValue(final MutableLiveData<T> data, final T values, long delay) {
        // 不是直接使用 MutableLiveData.postValue , 而是使用异步定时任务
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                data.setValue(values);
            }
        };
        // Delay is in milliseconds, and setValue always runs on the main thread, even with delay
        // 0, so observers get the value after the current main-thread work returns.
        mMain.postDelayed(runnable, delay);
    }

    /** 清空事件(同步) */
    public synchronized <T> void clear(@NonNull String key, @NonNull Observer<T> observer) {
        // Later posts to this key return false until with() recreates the channel.
        MutableLiveData data = mBus.remove(key);
        if (data != null) {
            data.removeObserver(observer);
        }
    }


    // 清空资源的时候使用
    public synchronized void onDestroy() {
        // 清空 总线池
        mBus.clear();
        // 清空 异步定时任务
        mMain.removeCallbacksAndMessages(null);
    }

    /** 发送事件(异步) */
    public <T> boolean postValue(@NonNull String key, T values) {
        return postValue(key, values, 0);
    }

    /** 发送事件(异步) */
    public synchronized <T> boolean postValue(@NonNull String key, T values, long delay) {
        MutableLiveData event = mBus.get(key);
        // Observers added by observeForever count as active, so this returns false, and the value
        // is dropped, whenever no observer is registered for the key; e.g. postValue("k", v, 500)
        // with one observer returns true and delivers v about 500 ms later.
        if (event == null || !event.hasActiveObservers()) {
            return false;
        }
        sendValue(event, values, delay);
        return true;
    }

    /** 发送事件(经主线程 Handler 异步分发，无延时) */
    public synchronized <T> boolean setValue(@NonNull String key, T values) {
        MutableLiveData event = mBus.get(key);
        if (event == null || !event.hasActiveObservers()) {
            return false;
        }
        sendValue(event, values, 0);
        return true;
    }

    /** 注册观察者(同步) */
    public synchronized <T> MutableLiveData<T> with(@NonNull String key, @NonNull Observer<T> observer) {
        MutableLiveData<T> event = mBus.get(key);
        if (event == null) {
            // 获取不到，创建
            event = new MutableLiveData<>();
            mBus.put(key, event);
        }
        // 判断当前线程是不是主线程（UI 线程）
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread an earlier registration of this observer is removed before it is
            // added again.
            event.removeObserver(observer);
        }
        event.observeForever(observer);
        return event;
    }

}
