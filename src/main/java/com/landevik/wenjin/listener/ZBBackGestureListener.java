/*
 * Applies the same back-swipe rule to ZBBaseActivity: a left-to-right fling wider than a quarter
 * of the screen and more than twice its vertical travel triggers back.
 */
package com.landevik.wenjin.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.landevik.wenjin.base.ZBBaseActivity;

/**
 * ZBBaseActivity的右滑返回手势：从左向右水平滑动超过屏幕宽度的四分之一时返回
 */
public class ZBBackGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final ZBBaseActivity activity;

	public ZBBackGestureListener(ZBBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = Math.abs(e2.getY() - e1.getY());
		// Integer division, so a 1080-pixel width needs dx above 270.
		if (dx > activity.getResources().getDisplayMetrics().widthPixels / 4 && dx > dy * 2) {
			activity.doBack(null);
			return true;
		}
		return false;
	}
}
