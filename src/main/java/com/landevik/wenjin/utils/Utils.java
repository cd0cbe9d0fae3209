/*
 * Independent static helpers that query the package manager, network interfaces and display, or
 * validate and hash strings; they keep no state, and the version and IP lookups return an empty
 * string on failure instead of throwing.
 */
package com.landevik.wenjin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

/**
 * 常用工具
 */
public class Utils {

	/**
	 * 当前应用的版本名
	 */
	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// A missing version name also comes back as empty, so callers never get null from this
			// method.
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
			return "";
		}
	}

	/**
	 * 本机IP：WiFi下取WiFi地址，否则取第一个非回环地址；type为1时只取IPv4
	 */
	public static String getAndroidIp(Context context, int type) {
		if (NetUtil.getNetworkState(context) == NetUtil.NETWORN_WIFI) {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
			if (ip != 0) {
				return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
			}
		}
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : interfaces) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					// Type 1 keeps only IPv4; any other type accepts the first non-loopback
					// address of either family, in interface enumeration order.
					if (!address.isLoopbackAddress() && (type != 1 || address instanceof Inet4Address)) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e("Utils", "getAndroidIp", e);
		}
		return "";
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 手机号校验：1开头的11位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// Eleven digits: 1, then 3 to 9, then nine more; 13812345678 passes, 12345678901 fails on
		// its second digit, and null gives false.
		return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 是否安装了QQ客户端
	 */
	public static boolean isQQClientAvailable(Context context) {
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : packages) {
			if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * MD5，32位小写
	 */
	public static String md5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking maps a negative byte to 0 to 255, so -1 prints as ff; the 16 digest
				// bytes give 32 hex characters.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, a null input included, is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
