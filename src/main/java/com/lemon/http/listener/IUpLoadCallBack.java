package com.lemon.http.listener;

/**
 * 异步文件上传进度监听
 */
public interface IUpLoadCallBack {

	/**
	 * 异步上传进度
	 * 
	 * @param progress 当前进度
	 */
	public void OnUpProgress(int progress);
}
