/*
 * Draws a translucent disc with a white ring and a centred caption; the ring's sweep grows with a
 * progress value out of 3000. setProgress caps the value, stores it in a volatile field and
 * requests a redraw through postInvalidate, so a background timer can drive it. onDraw reads the
 * field and converts it to an angle.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 闪屏倒计时圆环：中间显示“跳过”，圆环随进度（0到3000，即三秒）画满
 */
public class TasksCompletedView extends View {

	private static final int TOTAL_PROGRESS = 3000;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringRect = new RectF();
	private final float strokeWidth;
	/**
	 * Declared volatile so that a value written on another thread is seen by onDraw on the UI
	 * thread.
	 */
	private volatile int progress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		strokeWidth = 3 * density;
		circlePaint.setColor(Color.argb(0x80, 0, 0, 0));
		ringPaint.setColor(Color.WHITE);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(13 * density);
	}

	/**
	 * 设置进度，可在非UI线程调用
	 */
	public void setProgress(int progress) {
		// Only the upper bound is capped; at 3000 or more the ring is full.
		this.progress = Math.min(progress, TOTAL_PROGRESS);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The radius is inset by half the stroke so the ring's outer edge stays inside the view.
		float radius = Math.min(cx, cy) - strokeWidth / 2;
		canvas.drawCircle(cx, cy, radius, circlePaint);
		ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The sweep starts at -90 degrees (12 o'clock) and runs clockwise; progress 1500 gives 180
		// degrees, half a ring.
		canvas.drawArc(ringRect, -90, 360f * progress / TOTAL_PROGRESS, false, ringPaint);
		// Ascent is negative, so subtracting half of descent plus ascent lowers the baseline by
		// about half the glyph height, which centres the text vertically.
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText("跳过", cx, baseline, textPaint);
	}
}
