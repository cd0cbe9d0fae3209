/*
 * Draws the activity's content view into a new bitmap, sized by the view or, before the first
 * layout, by the display.
 */
package com.landevik.wenjin.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 界面工具
 */
public class UIUtils {

	/**
	 * 把当前界面的内容区画成一张图（截屏）
	 */
	public static Bitmap captureContent(Activity activity) {
		View view = activity.findViewById(android.R.id.content);
		int width = view.getWidth();
		int height = view.getHeight();
		// A view that has not been laid out reports 0 by 0, which createBitmap would reject.
		if (width <= 0 || height <= 0) {
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
