package com.lemon.model;

/**
 * Model callbacks; T is the payload type handed to onSuccess.
 */
public interface IModelCallback<T> {

    void onProgress(int progress);

    void onSuccess(T data);

    void onClearData();

    void onFailure(String errCode, String errMsg);

    void onFinish();

}
