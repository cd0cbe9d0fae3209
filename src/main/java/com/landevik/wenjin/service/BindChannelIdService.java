/*
 * Started service that posts a push channel id, the device type and the saved token to the server,
 * then stops itself once the request succeeds or fails. Each start stops with its own start id,
 * and the service ends only when the most recent start has called stopSelf.
 */
package com.landevik.wenjin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

/**
 * 百度推送绑定成功后，把本机的 channelId 注册到服务器，服务器按它给本机（及登录用户）推送消息
 */
public class BindChannelIdService extends Service {
	public static final String BIND_CHANNEL_URL = "http://www.newsapp.example/TrsAppServer/push/bindChannelId.action";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String channelId = intent == null ? null : intent.getStringExtra("channelId");
		// A missing intent or an empty channel id ends this start at once, leaving nothing to
		// redeliver.
		if (TextUtils.isEmpty(channelId)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", channelId);
		params.addBodyParameter("devos", "1");//1 为 Android
		// The token is read under the key "token"; an empty string is sent when none is saved.
		params.addBodyParameter("token", SharePreferences.getToken(this, "token", "").toString());
		XutilsRequestUtil.requestParamsData(params, BIND_CHANNEL_URL, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				try {
					if ("success".equals(new JSONObject(result).optString("code"))) {
						Log.i("BindChannelIdService", "channelId 注册成功");
					} else {
						Log.e("BindChannelIdService", "channelId 注册失败：" + result);
					}
				} finally {
					// Runs even when the response is not JSON and the constructor throws, so this
					// start is always released.
					stopSelf(startId);
				}
			}

			@Override
			public void getFailContent(String result) {
				Log.e("BindChannelIdService", "channelId 注册失败：" + result);
				stopSelf(startId);
			}
		});
		//进程被杀时重新投递，直到注册请求完成
		return START_REDELIVER_INTENT;
	}
}
