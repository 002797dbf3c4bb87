package com.lemon.model;

/**
 * No-op implementation of every callback, so callers override only what they need.
 */
public class ModeCallbackImpl<T> implements IModelCallback<T> {

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onClearData() {

    }

    @Override
    public void onFailure(String errCode, String errMsg) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {

    }
}
