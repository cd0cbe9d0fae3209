package com.landevik.wenjin.utils;

/**
 * XutilsRequestUtil的请求回调，都在主线程调用
 */
public interface CallBackResponseContent {

	/**
	 * 请求成功，result为返回的内容；抛出的异常由XutilsRequestUtil记录
	 */
	void getResponseContent(String result) throws Exception;

	/**
	 * 网络错误或HTTP错误，msg为错误信息
	 */
	void getFailContent(String msg);
}
