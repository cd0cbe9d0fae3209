/*
 * A ViewPager that lets a zoomed page image take horizontal drags before the pager flips pages.
 * The adapter must keep mCurrentView, pagerCount and currentIndex up to date, because canScroll
 * consults all three. Both touch overrides drop an IllegalArgumentException from the base class
 * and report the event as not handled.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landevik.wenjin.view.imageshow.TouchImageView;

/**
 * 看图用的ViewPager：当前页的图片放大后先拖动图片，拖到边缘再翻页
 */
public class ViewPager1 extends ViewPager {
	/** 当前显示页的图片，由适配器的setPrimaryItem设置 */
	public TouchImageView mCurrentView;
	/**
	 * pagerCount and currentIndex are used only to stop paging past the first or last page while
	 * the image is zoomed.
	 */
	private int pagerCount;
	private int currentIndex;

	public ViewPager1(Context context) {
		super(context);
	}

	public ViewPager1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setpagerCount(int count) {
		pagerCount = count;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (mCurrentView != null && mCurrentView.isZoomed()) {
			// dx is the finger's movement, so the image scrolls the opposite way: a drag to the
			// right (dx>0) asks whether the image can reveal more on its left (direction -1).
			if (mCurrentView.canScrollHorizontally(-dx)) {
				return true;
			}
			// 第一张往右、最后一张往左没有可翻的页
			if ((dx > 0 && currentIndex == 0) || (dx < 0 && currentIndex >= pagerCount - 1)) {
				// Returning true keeps the pager from taking the drag, so a zoomed first or last
				// image does not start a page change.
				return true;
			}
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// 双指缩放时ViewPager可能取不到手指下标
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Same guard as in onInterceptTouchEvent: the event is dropped instead of being thrown
			// onward.
			return false;
		}
	}
}
