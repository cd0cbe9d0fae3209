/*
 * Clips the ImageView's normal drawing to the largest circle centered in the view.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按控件内切圆裁剪显示
 */
public class CircularImage extends ImageView {
	private final Path mPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width > 0 && height > 0) {
			mPath.reset();
			// For a 100 by 80 view the circle is centered at 50,40 with radius 40.
			mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
			// save and restore keep the clip from applying to anything drawn later on this canvas.
			canvas.save();
			canvas.clipPath(mPath);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
