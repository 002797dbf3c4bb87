package com.lemon.http.listener;

public interface IHttpCallBack {

	/**
	 * 异步请求开始
	 * 
	 * @param id 请求ID
	 */
	public void OnStart(Object id);

	/**
	 * 异步请求失败
	 *
	 * @param id    请求ID
	 * @param error 异常信息
	 */
	public void OnFailure(Object id, Throwable error);

	/**
	 * 异步请求成功
	 * 
	 * @param id      请求ID
	 * @param content 服务器响应数据(String/File)
	 */
	public void OnSuccess(Object id, Object content);

	/**
	 * 异步请求取消
	 * 
	 * @param id 请求ID
	 */
	public void OnCancel(Object id);

	/**
	 * 异步请求结束
	 * 
	 * @param id 请求ID
	 */
	public void OnEnd(Object id);

	/**
	 * 异步请求上传进度(异步上传)
	 * 
	 * @param id 请求ID
	 * @param progress 上传进度
	 */
  public void OnUpProgress(Object id, int progress);

	/**
	 * 异步请求下载进度(异步下载)
	 * 
	 * @param id 请求ID
	 * @param progress 当前下载进度
	 */
	public void OnDownProgress(Object id, int progress);

}
