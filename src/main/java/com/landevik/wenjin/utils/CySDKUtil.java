/*
 * Loads the comment topic for an article asynchronously and publishes its id through the static
 * TOPIC_ID, which readers check after the request returns.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.util.Log;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

/**
 * 畅言评论工具：按文章的评论id（或url）取得畅言话题id，写评论时用TOPIC_ID
 */
public class CySDKUtil {

	/** 最近一次取到的话题id，未取到时为0 */
	public static long TOPIC_ID;

	/**
	 * 加载（没有则创建）文章对应的畅言话题，成功后记下话题id
	 */
	public static void getTopic_id(Context context, String sourceId, String url) {
		// Cleared first so the previous article's id is not reused; it stays 0 until success, and
		// also after a failure.
		TOPIC_ID = 0;
		CyanSdk.getInstance(context).loadTopic(sourceId, url, new CyanRequestListener<TopicLoadResp>() {
			@Override
			public void onRequestSucceeded(TopicLoadResp resp) {
				TOPIC_ID = resp.topic_id;
			}

			@Override
			public void onRequestFailed(CyanException e) {
				Log.e("获取话题id失败", e.toString());
			}
		});
	}
}
