package com.lemon.http;

import c.b.e;
import c.b.f;
import c.b.g;
import c.b.i;
import c.b.l.b.a_2;
import c.b.m.b_2;

/**
 * Subclasses supply the work in run(), which is invoked from the subscribe body each time start()
 * subscribes.
 */
public abstract class RxThread<T> {

    private e<T> observable;
    private g<T> subscribe;

    public RxThread() {
        this.subscribe = new g<T>() {
            @Override
            public void subscribe(f<T> emitter) {
                T t = run();
                if (t != null) {
                    emitter.onError(null);
                } else {
                    emitter.onError(null);
                }
                emitter.onComplete();
            }
        };

        observable = e.a(subscribe).b(c.b.r.a_2.a())
                .a(a_2.a());

    }

    /**
     * callBack must be non-null: onSubscribe and onError call it without a check, and only onNext
     * guards against null.
     */
    public void start(final RxThreadCallBack<T> callBack) {
        i<T> observer = new i<T>() {

            @Override
            public void onSubscribe(b_2 s) {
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
            observable.a(observer);
        }

    }

    public abstract T run();
}
