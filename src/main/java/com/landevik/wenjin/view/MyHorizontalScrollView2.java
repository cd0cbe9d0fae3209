/*
 * Builds a row of adapter views inside one horizontal LinearLayout and reports, through
 * CurrentImageChangeListener, which item is the leftmost visible one after every rebuild or
 * scroll; clicks only report the tapped position and leave that index alone.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.landevik.wenjin.adapter.HorizontalScrollViewAdapter2;

/**
 * 横向滚动的一排图标（分享弹窗的平台/设置项），由适配器生成各项，点击回调位置
 */
public class MyHorizontalScrollView2 extends HorizontalScrollView implements View.OnClickListener {
	private LinearLayout mContainer;
	private CurrentImageChangeListener mListener;
	private OnItemClickListener mOnClickListener;
	private int mCurrentIndex = -1;

	public MyHorizontalScrollView2(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
	}

	public MyHorizontalScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	/** 用适配器生成全部项 */
	public void initDatas(HorizontalScrollViewAdapter2 adapter) {
		if (mContainer == null) {
			mContainer = new LinearLayout(getContext());
			mContainer.setOrientation(LinearLayout.HORIZONTAL);
			addView(mContainer);
		}
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, mContainer);
			view.setOnClickListener(this);
			mContainer.addView(view);
		}
		// Reset so the rebuilt row reports its leftmost item again, even if the index has not
		// changed.
		mCurrentIndex = -1;
		notifyCurrentChanged();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		notifyCurrentChanged();
	}

	/** 最左边显示的一项变化时回调 */
	private void notifyCurrentChanged() {
		// Without a listener mCurrentIndex is left as it is, so a listener set later hears the
		// first change after that.
		if (mContainer == null || mListener == null || mContainer.getChildCount() == 0) {
			return;
		}
		int index = 0;
		// Skips children whose right edge is at or left of scrollX, never past the last one: with
		// 100 px items and scrollX 250, items 0 and 1 end at 100 and 200, so index 2 is reported.
		while (getScrollX() > 0 && index < mContainer.getChildCount() - 1
				&& mContainer.getChildAt(index).getRight() <= getScrollX()) {
			index++;
		}
		// This runs on every scroll step, but the listener only hears about changes.
		if (index != mCurrentIndex) {
			mCurrentIndex = index;
			mListener.onCurrentImgChanged(index, mContainer.getChildAt(index));
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener != null) {
			mOnClickListener.onClick(v, mContainer.indexOfChild(v));
		}
	}

	public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
		mListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnClickListener = listener;
	}

	public interface CurrentImageChangeListener {
		void onCurrentImgChanged(int position, View viewIndicator);
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}
}
