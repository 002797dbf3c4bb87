/*
 * Implements every IHttpCallBack method with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package com.lemon.http.listener;

/**
 * 异步请求回调
 */
public class HttpCallBackImpl implements IHttpCallBack {

	@Override
	public void OnCancel(Object id) {
	}

	@Override
	public void OnFailure(Object id, Throwable e) {
	}

	@Override
	public void OnDownProgress(Object id, int progress) {
	}

	@Override
	public void OnSuccess(Object id, Object content) {
	}

	@Override
	public void OnUpProgress(Object id, int progress) {
	}

	@Override
	public void OnStart(Object id) {
	}

	@Override
	public void OnEnd(Object id) {
	}

}
