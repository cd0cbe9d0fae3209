/*
 * Expandable list that tracks vertical finger movement itself, to offer pull-to-refresh at the top
 * and pull-to-load-more at the bottom. onTouchEvent turns moves into the signed pull offset mPull
 * at half the finger's speed and consumes moves while a pull is active. dispatchDraw shifts the
 * children by mPull and paints a hint in the gap. On release the pull resets to zero, and if it
 * passed 60dp the listener's onRefresh or onLoadMore runs.
 */
package com.landevik.wenjin.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 可下拉刷新、上拉加载更多的ExpandableListView。在顶部下拉（或在底部上拉）超过60dp后松手，
 * 回调IXListViewListener.onRefresh（或onLoadMore）。提示文字画在拉开的空白处，不占列表位置。
 */
public class XExpandableListView extends ExpandableListView {
	/** 触发刷新的拉动距离(dp) */
	private static final int PULL_DP = 60;
	private IXListViewListener mListener;
	/**
	 * Raw Y of the previous event, or -1 when no gesture is being tracked.
	 */
	private float mLastY = -1;
	/** 拉动距离(px)：正数为顶部下拉，负数为底部上拉 */
	private float mPull;
	/**
	 * Time in milliseconds since the epoch; 0 or less hides the "last updated" line.
	 */
	private long mRefreshTime;
	private float mDensity;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XExpandableListView(Context context) {
		this(context, null);
	}

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		mPaint.setColor(Color.GRAY);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(13 * mDensity);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 刷新完成，收起下拉 */
	public void stopRefresh() {
		mPull = 0;
		invalidate();
	}

	/** 记下最后更新时间，下拉时显示 */
	public void setRefreshTime(long time) {
		mRefreshTime = time;
	}

	private boolean atTop() {
		// Counts as at the top when the first item is visible and its top is not above the
		// padding; an empty list also counts.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private boolean atBottom() {
		return getLastVisiblePosition() == getCount() - 1
				&& (getChildCount() == 0 || getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded down starts tracking here, with a zero delta.
			if (mLastY < 0) {
				mLastY = ev.getRawY();
			}
			// Halving the finger movement adds resistance: a 120px drag opens a 60px pull.
			float dy = (ev.getRawY() - mLastY) / 2;
			mLastY = ev.getRawY();
			// An active downward pull continues in either direction; a new one starts only on a
			// downward move while the list is at the top.
			if (mPull > 0 || (mPull == 0 && dy > 0 && atTop())) {
				if (mPull == 0) {
					// On the first pulling move the list receives a cancel, so its pressed row or
					// pending long press is released.
					cancelListTouch(ev);
				}
				// Clamped at 0, so pushing back up ends the pull instead of turning it into a
				// load-more pull.
				mPull = Math.max(0, mPull + dy);
				invalidate();
				return true;
			}
			// Mirror of the case above for the bottom, with mPull kept at or below 0.
			if (mPull < 0 || (mPull == 0 && dy < 0 && atBottom())) {
				if (mPull == 0) {
					cancelListTouch(ev);
				}
				mPull = Math.min(0, mPull + dy);
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// The pull is saved before it is zeroed so the threshold test below can use it; CANCEL
			// resets without calling the listener.
			float pull = mPull;
			mPull = 0;
			invalidate();
			if (mListener != null && ev.getAction() == MotionEvent.ACTION_UP) {
				// At density 2 the threshold is 120px of pull, which takes about 240px of finger
				// travel.
				if (pull >= PULL_DP * mDensity) {
					mListener.onRefresh();
					// Returning true keeps this UP from the list, so it does not trigger a click
					// for this gesture.
					return true;
				} else if (pull <= -PULL_DP * mDensity) {
					mListener.onLoadMore();
					return true;
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 开始拉动时取消列表自身的点击、长按 */
	private void cancelListTouch(MotionEvent ev) {
		// The copy keeps the event's coordinates and timing; recycle returns it to the pool once
		// it is used.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		// super.onTouchEvent is called directly to bypass this class's pull logic.
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mPull == 0) {
			super.dispatchDraw(canvas);
			return;
		}
		canvas.save();
		// Children are drawn shifted by the pull, down for refresh and up for load-more, which
		// leaves a gap for the hint.
		canvas.translate(0, mPull);
		super.dispatchDraw(canvas);
		canvas.restore();
		boolean ready = Math.abs(mPull) >= PULL_DP * mDensity;
		float x = getWidth() / 2f;
		if (mPull > 0) {
			// The hint sits halfway into the top gap: with mPull at 150 it is drawn at y 75.
			canvas.drawText(ready ? "松开刷新" : "下拉刷新", x, mPull / 2, mPaint);
			if (mRefreshTime > 0) {
				String time = new SimpleDateFormat("HH:mm:ss").format(new Date(mRefreshTime));
				canvas.drawText("最后更新:" + time, x, mPull / 2 + mPaint.getTextSize() * 1.5f, mPaint);
			}
		} else {
			// The bottom hint sits halfway into the bottom gap, at the height plus half of the
			// negative pull.
			canvas.drawText(ready ? "松开载入更多" : "上拉加载更多", x, getHeight() + mPull / 2, mPaint);
		}
	}

	/**
	 * 下拉刷新、上拉加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
