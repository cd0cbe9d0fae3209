/*
 * Colors the status bar and switches its icons between light and dark. The two vendor methods try
 * a hidden platform flag through reflection and fall back to the standard light-status-bar flag
 * when any step fails. The fallback always returns false, so true means the vendor flag itself was
 * applied.
 */
package com.landevik.wenjin.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：状态栏颜色，以及小米、魅族的深色状态栏图标
 */
public class StatusBarUtil {

	/**
	 * 设置状态栏颜色，colorResId为颜色资源
	 */
	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		try {
			Window window = activity.getWindow();
			// The window must draw system bar backgrounds for setStatusBarColor to take effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(colorResId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 小米MIUI深色状态栏图标，成功返回true
	 */
	public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
		Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask: passing the flag sets it, and passing 0 with
			// the same mask clears it.
			extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
			return true;
		} catch (Exception e) {
			return setLightStatusBar(activity, darkmode);
		}
	}

	/**
	 * 魅族Flyme深色状态栏图标，成功返回true
	 */
	public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
		try {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(lp);
			// Example: flags 0b0100 with bit 0b0001 become 0b0101 for dark and stay 0b0100
			// otherwise, leaving other bits alone.
			meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
			activity.getWindow().setAttributes(lp);
			return true;
		} catch (Exception e) {
			return setLightStatusBar(activity, dark);
		}
	}

	/**
	 * 其他系统用标准的浅色状态栏标志
	 */
	private static boolean setLightStatusBar(Activity activity, boolean dark) {
		View decor = activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		// The light-status-bar flag asks for dark icons; other visibility flags are preserved.
		decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
				: flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		return false;
	}
}
