/*
 * Image view that shows its drawable through a matrix made of two parts: mBaseMatrix fits and
 * centres the image in the view, and mSuppMatrix holds the user's zoom and pan. A pinch changes
 * mSuppMatrix's scale within 1 to 3, a scroll pans it only while zoomed, and a double tap switches
 * between 2x at the tap point and the fitted view. Each of these changes goes through
 * checkAndApply, which corrects the translation and then pushes base times supp to setImageMatrix.
 * A new drawable or a new size resets both parts.
 */
package com.landevik.wenjin.view.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的图片控件，图片初始按控件大小居中适配
 */
public class TouchImageView extends ImageView {
	/**
	 * Upper bound for the scale of mSuppMatrix.
	 */
	private static final float MAX_SCALE = 3f;
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	/**
	 * Scratch matrix shared by getDisplayRect and checkAndApply, holding base followed by supp.
	 */
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mRect = new RectF();
	/**
	 * Buffer that getScale fills with the nine matrix values.
	 */
	private final float[] mValues = new float[9];
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type is required for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// The new scale is clamped, and the factor is then recomputed so the result lands
				// exactly on the bound: at scale 2.8 with a pinch factor of 1.2, the target is 3
				// and the applied factor is 3/2.8 ≈ 1.07.
				float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
				factor = target / scale;
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkAndApply();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// An unzoomed image does not pan, but true is still returned so the gesture counts
				// as handled.
				if (isZoomed()) {
					mSuppMatrix.postTranslate(-distanceX, -distanceY);
					checkAndApply();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (isZoomed()) {
					mSuppMatrix.reset();
				} else {
					// Doubles around the tap point; starting from scale 1 this gives 2, and
					// checkAndApply then closes any gaps at the edges.
					mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
				}
				checkAndApply();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The matrices are refitted whenever the image changes, so an earlier zoom does not carry
		// over.
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/** 图片是否已被放大 */
	public boolean isZoomed() {
		// The small margin above 1 absorbs float rounding after pinching back down to 1.
		return getScale() > 1.01f;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (!isZoomed()) {
			return false;
		}
		RectF rect = getDisplayRect();
		// The image can scroll right if its right edge lies past the view's right edge, and left
		// if its left edge is below 0; the half-pixel tolerance ignores rounding.
		return direction > 0 ? rect.right > getWidth() + 0.5f : rect.left < -0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Null only while the constructor has not yet created the detectors.
		if (mScaleDetector == null) {
			return super.onTouchEvent(event);
		}
		mScaleDetector.onTouchEvent(event);
		// Scroll and double-tap detection is skipped during a pinch, so the two gestures never
		// move the image together.
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		return true;
	}

	private float getScale() {
		mSuppMatrix.getValues(mValues);
		// Only the X scale is read, which is enough because mSuppMatrix is only ever scaled
		// uniformly and translated.
		return mValues[Matrix.MSCALE_X];
	}

	private void resetMatrix() {
		Drawable drawable = getDrawable();
		// 父类构造时也会调用setImageDrawable，此时矩阵尚未建立
		if (mSuppMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		mBaseMatrix.reset();
		// A drawable with no intrinsic size keeps the identity base matrix.
		if (dw > 0 && dh > 0) {
			mBaseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		mSuppMatrix.reset();
		checkAndApply();
	}

	/**
	 * Maps the drawable's intrinsic bounds through base then supp to find where the image lands in
	 * the view; it returns the shared mRect, which the next call overwrites.
	 */
	private RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		if (drawable == null) {
			mRect.setEmpty();
		} else {
			mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mDrawMatrix.mapRect(mRect);
		}
		return mRect;
	}

	/** 拖动/缩放后不让图片离开控件：比控件小时居中，比控件大时边缘不留空 */
	private void checkAndApply() {
		RectF rect = getDisplayRect();
		float dx = 0, dy = 0;
		// An image narrower than the view is centred: with view width 1080, displayed width 800
		// and left 50, dx = (1080-800)/2 - 50 = 90.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		// The correction goes into mSuppMatrix so that it persists into the next gesture.
		mSuppMatrix.postTranslate(dx, dy);
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		setImageMatrix(mDrawMatrix);
	}
}
