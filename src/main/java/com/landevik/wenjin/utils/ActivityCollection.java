/*
 * Keeps a static list of activities. Entries stay strongly referenced until removeActivity drops
 * the first matching one, so each add needs a matching remove.
 */
package com.landevik.wenjin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理已创建的Activity
 */
public class ActivityCollection {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
