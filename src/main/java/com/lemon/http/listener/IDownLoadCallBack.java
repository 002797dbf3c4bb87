/*
 * Listener that receives download progress as one int per call.
 */
package com.lemon.http.listener;

/**
 * 进度监听(异步下载)
 */
public interface IDownLoadCallBack {

	public void OnDownProgress(int progress);

}
