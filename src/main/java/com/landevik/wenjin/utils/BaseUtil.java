/*
 * Reads the installed package's version name from the package manager.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class BaseUtil {

	/**
	 * 当前应用的版本名，取不到时为空串
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The checked exception maps to an empty string rather than null.
			return "";
		}
	}
}
