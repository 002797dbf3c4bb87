/*
 * Keeps the view a presenter serves behind a soft reference and, when initCommonAction returns a
 * non-null list, creates a BaseBroadCast bound to this presenter. The constructor rejects views
 * that Contextable does not accept, attaches the view, then binds the broadcast. getContext and
 * getLifecycleOwner go through the held view and yield null once it is cleared. onDestroy releases
 * the broadcast first and then drops the view.
 */
package com.lemon.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lemon.broadcast.BaseBroadCast;
import com.lemon.broadcast.IBaseBroadCast;
import com.lemon.context.Contextable;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class BasePresenter implements IBaseBroadCast, ILifecycleOwner {
    /**
     * Soft, so the view can be reclaimed under memory pressure; every reader must handle get()
     * returning null.
     */
    private SoftReference<IBaseView> mRef = null;
    private BaseBroadCast mBroadCast = null;


    public BasePresenter(@NonNull IBaseView view) {
        if (!Contextable.isContextable(view)) {
            throw new IllegalArgumentException("Presenter need Contextable root");
        }
        attach(view);
        // Runs a possibly overridden method before any subclass field initialisers, so an override
        // must not rely on its own fields; null means no broadcast is created.
        if (initCommonAction() != null) {
            bindBroadCast();
        }
    }

    private void attach(@NonNull IBaseView view) {
        setBaseView(view);
    }

    private void bindBroadCast() {
        if (mBroadCast == null) {
            mBroadCast = new BaseBroadCast(this);
        }
    }

    private void detach() {
        if (mRef != null) {
            mRef.clear();
            mRef = null;
        }
    }

    private void setBaseView(IBaseView base) {
        if (mRef != null) {
            // Passing the same view again keeps the existing reference; a different view replaces
            // it.
            if (mRef.get() != base) {
                mRef.clear();
                mRef = null;
            }
        }
        if (mRef == null && base != null) {
            mRef = new SoftReference<>(base);
        }
    }

    private void unBindBroadCast() {
        if (mBroadCast != null) {
            mBroadCast.destroy();
            mBroadCast = null;
        }
    }

    protected IBaseView getBaseView() {
        return mRef != null ? mRef.get() : null;
    }

    @Override
    public List<String> initCommonAction() {
        return null;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {

    }

    @Override
    public Context getContext() {
        if (mRef == null) {
            return null;
        }
        if (mRef.get() == null) {
            return null;
        }
        return Contextable.getContext(mRef.get());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        if(mRef==null){
            return  null;
        }
        IBaseView base = mRef.get();
        if(base==null){
            return  null;
        }
        return base.getLifecycleOwner();
    }

    public void onDestroy() {
        unBindBroadCast();
        detach();
    }

}
