/*
 * Runs run() off the main thread and delivers its result to an RxThreadCallBack on the Android
 * main thread through RxJava 2. The observable is built once in the constructor; each start call
 * subscribes again, so run() executes once per start.
 */
package com.lemon.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class RxThread<T> {

    private Observable<T> observable;
    private ObservableOnSubscribe<T> subscribe;

    public RxThread() {
        this.subscribe = new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // A null result is reported as an error instead of a value, so the callback gets
                // error() rather than finish().
                T t = run();
                if (t != null) {
                    emitter.onNext(t);
                } else {
                    emitter.onError(null);
                }
                emitter.onComplete();
            }
        };

        // run executes on the io scheduler, and every observer method is delivered on the Android
        // main thread.
        observable = Observable.create(subscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public void start(final RxThreadCallBack<T> callBack) {
        Observer<T> observer = new Observer<T>() {

            @Override
            public void onSubscribe(Disposable s) {
                callBack.start();
            }

            @Override
            public void onNext(T t) {
                if (callBack == null) {
                    return;
                }

                callBack.finish(t);
            }

            @Override
            public void onError(Throwable t) {
                callBack.error();

            }

            @Override
            public void onComplete() {
            }
        };
        if (observable != null) {
            observable.subscribe(observer);
        }

    }

    public abstract T run();
}
