/*
 * Drives timed page changes with a Runnable that reposts itself on a main-looper Handler, and
 * filters touch events to pause that timer and, at the end pages, to wrap, let the parent take the
 * drag, or keep it. The flags isAutoScroll and isStopByTouch are shared between the public start
 * call and the touch path.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll is called. With
 * cycle on it goes from the last page back to the first. stopScrollWhenTouch pauses it while a
 * finger is down. slideBorderMode says what a drag beyond the first or last page does:
 * 0 nothing, 1 jump to the other end, 2 hand the drag to the parent.
 */
public class AutoScrollViewPager extends ViewPager {
	private static final int SLIDE_BORDER_MODE_NONE = 0;
	private static final int SLIDE_BORDER_MODE_CYCLE = 1;
	private static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

	/**
	 * Delay in ms; it is read at every repost, so a new value applies from the next tick.
	 */
	private long interval = 1500;
	private boolean isCycle = true;
	private boolean stopScrollWhenTouch = true;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean isAutoScroll = false;
	/**
	 * Set only when a touch, not the caller, paused scrolling, so lifting the finger resumes
	 * scrolling only in that case.
	 */
	private boolean isStopByTouch = false;
	private float downX;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			// Reposting keeps the loop running until removeCallbacks is called.
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing first prevents a second chain of posts when start is called while scrolling is
		// already running.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	private void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// With 3 pages at index 2, next is 3: cycle mode jumps to 0 without animation, otherwise
		// the page stays put and the task keeps ticking.
		if (next >= adapter.getCount()) {
			if (isCycle) {
				setCurrentItem(0, false);
			}
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (stopScrollWhenTouch) {
			if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
				isStopByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
				isStopByTouch = false;
				startAutoScroll();
			}
		}
		PagerAdapter adapter = getAdapter();
		if (slideBorderMode != SLIDE_BORDER_MODE_NONE && adapter != null && adapter.getCount() > 1) {
			if (action == MotionEvent.ACTION_DOWN) {
				downX = ev.getX();
			} else if (action == MotionEvent.ACTION_MOVE) {
				int current = getCurrentItem();
				int last = adapter.getCount() - 1;
				// Past the first page means the finger has moved right of its down point; past the
				// last page means it has moved left.
				boolean beyondFirst = current == 0 && ev.getX() > downX;
				boolean beyondLast = current == last && ev.getX() < downX;
				if (beyondFirst || beyondLast) {
					if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
						setCurrentItem(beyondFirst ? last : 0, false);
					} else {
						// Lets the parent intercept; any mode value other than 0 or 1 takes this
						// branch.
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					return super.dispatchTouchEvent(ev);
				}
			}
			// When a border mode is set, the pager keeps the gesture from its parent in every
			// other case, the down event included.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

}
