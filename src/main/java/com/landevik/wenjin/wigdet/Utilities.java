/*
 * Reads the full physical pixel size of an activity's display, system bars included, through
 * getRealMetrics.
 */
package com.landevik.wenjin.wigdet;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕工具
 */
public class Utilities {

	/**
	 * 屏幕真实的宽高（含状态栏、导航栏），返回{宽, 高}
	 */
	public static int[] theRealayCrocs(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		// The result is returned as a two-element array, width first and height second.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
