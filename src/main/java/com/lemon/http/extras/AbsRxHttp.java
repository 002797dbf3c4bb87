/*
 * Runs one request on an RxJava background thread and reports the result to an IHttpCallBack on
 * the Android main thread. The constructor wires three pieces in order: the subscribe body, the
 * Observable built from it, and the Observer that forwards to the callback. excute then subscribes
 * them. Subclasses supply initResp, which does the work and returns an AbsResp. A code of 0 is
 * delivered as onNext, and any other code as onError with the response's error. The response is
 * kept in mResp, which the worker thread and the main thread share, so both end callbacks can
 * report its id.
 */
package com.lemon.http.extras;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.lemon.http.listener.IHttpCallBack;
import com.lemon.http.resp.AbsResp;
import com.lemon.http.resp.DownResp;
import com.lemon.http.resp.FileResp;
import com.lemon.http.resp.TextResp;
import com.lemon.http.resp.UpResp;

public abstract class AbsRxHttp {

    private Observable<AbsResp>      observable   = null;
    private ObservableOnSubscribe<AbsResp>      subscribe    = null;
    private Observer<AbsResp> observer      = null;
    /**
     * Set on the io thread inside subscribe and read on the main thread in onComplete and onError;
     * it stays null until initResp returns.
     */
    private AbsResp                    mResp;

    /**
     * initSubscribe must run before initObservable, because Observable.create reads the subscribe
     * field; in the other order it would receive null.
     */
    protected AbsRxHttp(IHttpCallBack callBack) {
        initSubscribe();
        initObservable();
        initObserver(callBack);
    }

    private void initObservable() {
        // The work runs on the io scheduler, and every observer callback is switched to the main
        // thread.
        this.observable = Observable.create(this.subscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void initObserver(final IHttpCallBack callBack) {

        this.observer = new Observer<AbsResp>() {

            // Reached only on the success path; OnEnd needs mResp for the id, so it is skipped
            // when there is no response, but finish still runs.
            public void onComplete() {
                if (callBack != null && mResp != null) {
                    callBack.OnEnd(mResp.getId());
                }
                AbsRxHttp.this.finish();
            }

            // On failure the callback gets OnFailure and then OnEnd, both with the response id; if
            // initResp threw or returned null, mResp is null and only finish runs.
            public void onError(Throwable exception) {
                if (callBack != null && mResp != null) {
                    callBack.OnFailure(mResp.getId(), exception);
                    callBack.OnEnd(mResp.getId());
                }
                AbsRxHttp.this.finish();
            }

            public void onSubscribe(Disposable dis) {
                // Called when excute subscribes, before initResp runs, so begain comes before
                // finish.
                AbsRxHttp.this.begain();
            }

            public void onNext(AbsResp resp) {

                // The first matching response type wins: progress types go to their progress
                // callback, and file and text responses go to OnSuccess with the path or the text.
                if (callBack == null) {
                    return;
                }
                /**
                 * 下载
                 */
                if (resp instanceof DownResp) {
                    callBack.OnDownProgress(resp.getId(),
                            ((DownResp) resp).progress);

                    /**
                     * 上传
                     */
                } else if (resp instanceof UpResp) {
                    callBack.OnUpProgress(resp.getId(),
                            ((UpResp) resp).progress);
                }
                /**
                 * 成功
                 */
                else if (resp instanceof FileResp) {
                    callBack.OnSuccess(resp.getId(),
                            ((FileResp) resp).path);
                } else if (resp instanceof TextResp) {
                    callBack.OnSuccess(resp.getId(),
                            ((TextResp) resp).text);
                }

            }

        };
    }

    private void initSubscribe() {
        this.subscribe = new ObservableOnSubscribe<AbsResp>() {
            public void subscribe(ObservableEmitter<AbsResp> emitter) {
                mResp = AbsRxHttp.this
                        .initResp(emitter);
                // initResp must return non-null; a null throws here, and Observable.create passes
                // that exception to onError.
                if (mResp.getCode() == 0) {
                    emitter.onNext(mResp);
                } else {
                    emitter.onError(mResp.getError());
                }
                // After onError the emitter is already disposed, so this completion reaches the
                // observer only on the success path.
                emitter.onComplete();
            }
        };
    }

    public abstract AbsResp initResp(ObservableEmitter<AbsResp> emitter);

    public abstract void begain();

    public abstract void finish();

    /**
     * Each call subscribes the cold observable again, which reruns initResp and the whole callback
     * cycle.
     */
    public void excute() {
        if (this.observable != null && this.observer != null)
            this.observable.subscribe(this.observer);
    }
}
