/*
 * Reuses one Toast built on the application context, updating its text and duration on later
 * calls; showing it is left to the caller.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具：复用同一个Toast，避免连续点击时排队显示
 */
public class ToastFactory {

	private static Toast toast;

	public static Toast getToast(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
