/*
 * A ViewPager whose canScroll reports true while the current zoomed image can still move in the
 * drag's direction. As a result the pager takes the drag only once the image's edge is reached.
 * The adapter must set mCurrentView; while it is null, paging behaves as in a plain ViewPager.
 */
package com.landevik.wenjin.view.imageshow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 大图浏览的ViewPager：当前页的图片放大后先拖动图片，拖到边缘再翻页
 */
public class ImageShowViewPager extends ViewPager {
	/** 当前显示页的图片，由适配器的setPrimaryItem设置 */
	public TouchImageView mCurrentView;

	public ImageShowViewPager(Context context) {
		super(context);
	}

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// -dx turns finger movement into a scroll direction: a rightward drag (dx>0) checks
		// whether the image can reveal more on its left.
		if (mCurrentView != null && mCurrentView.isZoomed() && mCurrentView.canScrollHorizontally(-dx)) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// 双指缩放时可能取不到手指下标
			return false;
		}
	}
}
