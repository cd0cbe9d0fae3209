/*
 * Lazily creates one shared HttpUtils whose download rewrites targets under "/sdcard/" to the real
 * external storage directory; other targets pass through unchanged.
 */
package com.landevik.wenjin.utils;

import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 图片下载（保存图片）用的HttpUtils，全局一个
 */
public class ImageDownloadUtils {
	private static final String SDCARD = "/sdcard/";
	private static HttpUtils httpUtils;

	public static synchronized HttpUtils getHttpUtils() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils() {
				@Override
				public void download(String url, String target, RequestCallBack<File> callBack) {
					// "/sdcard/"即外部存储根目录
					if (target.startsWith(SDCARD)) {
						// Example: "/sdcard/pics/a.jpg" becomes pics/a.jpg under the external
						// storage directory.
						target = new File(Environment.getExternalStorageDirectory(), target.substring(SDCARD.length())).getPath();
					}
					super.download(url, target, callBack);
				}
			};
		}
		return httpUtils;
	}
}
