/*
 * Sends GET or form POST requests through one shared xUtils HttpUtils and relays either the
 * response body string or the failure message to a CallBackResponseContent.
 */
package com.landevik.wenjin.utils;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 网络请求工具类：无参数为GET请求，带RequestParams为表单POST请求
 */
public class XutilsRequestUtil {

	private static final String TAG = "XutilsRequestUtil";
	private static HttpUtils httpUtils = new HttpUtils();

	/**
	 * GET请求
	 */
	public static void requestParamsData(String url, CallBackResponseContent callBack) {
		send(HttpMethod.GET, url, null, callBack);
	}

	/**
	 * POST请求，参数为表单
	 */
	public static void requestParamsData(RequestParams params, String url, CallBackResponseContent callBack) {
		send(HttpMethod.POST, url, params, callBack);
	}

	private static void send(HttpMethod method, final String url, RequestParams params,
			final CallBackResponseContent callBack) {
		httpUtils.send(method, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An exception thrown while the caller handles the body is logged with the URL and
				// swallowed, so it never reaches onFailure or the caller.
				try {
					callBack.getResponseContent(responseInfo.result);
				} catch (Exception e) {
					Log.e(TAG, "处理返回数据出错：" + url, e);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only the message is passed on; the HttpException itself is not.
				callBack.getFailContent(msg);
			}
		});
	}
}
