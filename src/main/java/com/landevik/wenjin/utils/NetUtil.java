/*
 * Classifies the active network as none, WiFi or mobile using the connectivity service.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;

	/**
	 * @return 0 无网络，1 WiFi，2 移动网络
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A missing service and a disconnected network both count as none.
		if (info == null || !info.isConnected()) {
			return NETWORN_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORN_WIFI;
		}
		// Any other connected type, such as Ethernet or Bluetooth, is reported as mobile.
		return NETWORN_MOBILE;
	}
}
