/*
 * Draws a horizontal track with four evenly spaced tick dots and a larger knob, and turns touches
 * into a selected tick index. Down and move only store the finger x in mTouchX so that onDraw
 * makes the knob follow the finger. Release rounds that x to the nearest tick through margin() and
 * step(), clamps it in setCurrentPosition and reports it to the listener. Calling
 * setCurrentPosition from code clamps and redraws the same way but does not call the listener.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字体大小选择条：一条横线上等距的四个刻度（特小、小、标准、大），
 * 点击或拖动到某处松手即选中最近的刻度，并回调其位置0~3
 */
public class RangeBar extends View {
	/** 刻度数 */
	private static final int COUNT = 4;
	/**
	 * Index of the selected tick, kept within 0..COUNT-1 by setCurrentPosition.
	 */
	private int mCurrentPosition = 0;
	private OnRangeBarListener mListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mDensity;
	/** 拖动中的滑块位置，不拖动时为-1 */
	private float mTouchX = -1;

	public RangeBar(Context context) {
		this(context, null);
	}

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
	}

	public void setCurrentPosition(int position) {
		// Out-of-range input is clamped: -2 gives 0 and 7 gives 3.
		mCurrentPosition = Math.max(0, Math.min(COUNT - 1, position));
		invalidate();
	}

	public void setOnRangeBarListener(OnRangeBarListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Prefers a height of 40dp, resolved against the parent's height spec.
		int height = resolveSize((int) (40 * mDensity), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	/** 两端留出滑块半径 */
	private float margin() {
		return 12 * mDensity + getPaddingLeft();
	}

	private float step() {
		// Spacing between ticks: with width 300px, density 1 and no padding, margin is 12, so step
		// is (300-24)/3 = 92.
		return (getWidth() - margin() * 2) / (COUNT - 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		float left = margin();
		mPaint.setColor(Color.LTGRAY);
		mPaint.setStrokeWidth(2 * mDensity);
		canvas.drawLine(left, y, getWidth() - left, y, mPaint);
		for (int i = 0; i < COUNT; i++) {
			canvas.drawCircle(left + step() * i, y, 4 * mDensity, mPaint);
		}
		mPaint.setColor(Color.rgb(0xd8, 0x1e, 0x06));
		// While dragging, the knob follows the finger but is clamped to the track ends; otherwise
		// it sits on the selected tick.
		float x = mTouchX >= 0 ? Math.max(left, Math.min(getWidth() - left, mTouchX)) : left + step() * mCurrentPosition;
		canvas.drawCircle(x, y, 10 * mDensity, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			mTouchX = event.getX();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// Example for the rounding below: with margin 12 and step 92, a release at x=150 gives
			// round(138/92) = round(1.5) = 2.
			mTouchX = -1;
			// 取离松手处最近的刻度
			setCurrentPosition(Math.round((event.getX() - margin()) / step()));
			// The listener fires on every release, even when the index did not change.
			if (mListener != null) {
				mListener.onClick(mCurrentPosition);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Cancel drops the drag without changing the selection or calling the listener.
			mTouchX = -1;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 选中刻度的回调，position为0~3
	 */
	public interface OnRangeBarListener {
		void onClick(int position);
	}
}
