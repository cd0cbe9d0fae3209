/*
 * Picks the night or normal theme style by reading the saved night-mode flag on each call,
 * defaulting to normal when nothing is saved.
 */
package com.landevik.wenjin.utils;

import android.content.Context;

import com.landevik.wenjin.R;

/**
 * 皮肤（日间/夜间主题）管理
 */
public class SkinSettingManager {

	private Context mContext;

	public SkinSettingManager(Context context) {
		mContext = context;
	}

	/**
	 * 当前模式对应的主题：夜间模式为nightTheme，否则normalTheme
	 */
	public int getCurrentSkinRes() {
		if (SharePreferences.getIsNightMode(mContext, false)) {
			return R.style.nightTheme;
		}
		return R.style.normalTheme;
	}
}
