/*
 * Single-method callback that passes a settings event to the listener as a string code.
 */
package com.landevik.wenjin.wigdet;

/**
 * 分享弹窗设置项回调：收藏结果"Y"/"N"、"changetextsize"字体大小、"changetonight"夜间模式，
 * 弹窗关闭或分享时为""。
 */
public interface SettingListener {
	void onSetting(String str);
}
