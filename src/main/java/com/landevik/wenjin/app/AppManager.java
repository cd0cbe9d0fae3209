/*
 * Keeps a static stack of live activities so code can finish every activity of one class, or all
 * of them at once, and adds a foreground check over the process list. addActivity prunes finishing
 * entries and skips duplicates, so each activity appears at most once after it is added.
 */
package com.landevik.wenjin.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈；已在栈中的不重复添加，已结束的移出
	 */
	public void addActivity(Activity activity) {
		// Walks from the top down, so removing index i does not shift entries not yet visited.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).isFinishing()) {
				activityStack.remove(i);
			}
		}
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	public Stack<Activity> getStack() {
		return activityStack;
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// Backward for the same reason; every instance of the class is finished, not only the top
		// one. Exact class equality leaves subclasses alone.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls)) {
				activityStack.remove(i);
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// finish is called while iterating and the stack is cleared only afterwards, because
		// removing inside the for-each would throw ConcurrentModificationException.
		for (Activity activity : activityStack) {
			if (activity != null) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 应用是否在前台
	 */
	public static boolean isAppForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// No process information counts as not in the foreground.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
