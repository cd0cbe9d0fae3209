/*
 * ScrollView that reports its vertical scroll offset and the start and end of each touch to a
 * single Callbacks listener. Scroll changes come from onScrollChanged after the base class has
 * updated; touch phases are reported from onTouchEvent before the event reaches the base class.
 * With no listener set, it behaves as a plain ScrollView.
 */
package com.landevik.wenjin.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动位置和按下/抬起事件的ScrollView
 */
public class ObservableScrollView extends ScrollView {
	private Callbacks mCallbacks;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mCallbacks != null) {
			// Only the new vertical offset t is passed on; the horizontal and old values are
			// dropped.
			mCallbacks.onScrollChanged(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mCallbacks != null) {
			// getActionMasked strips the pointer-index bits, so DOWN and UP match even in
			// multi-touch.
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mCallbacks.onDownMotionEvent();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mCallbacks.onUpOrCancelMotionEvent();
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setCallbacks(Callbacks listener) {
		mCallbacks = listener;
	}

	public interface Callbacks {
		void onScrollChanged(int scrollY);

		void onDownMotionEvent();

		void onUpOrCancelMotionEvent();
	}
}
