/*
 * Fills one horizontal LinearLayout with adapter views, makes itself their click listener, and
 * tracks one selected index; a click selects the item, reports the change to
 * CurrentImageChangeListener and then the position to OnItemClickListener.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.landevik.wenjin.adapter.HorizontalScrollViewAdapter;

/**
 * 直播页横向滚动的机位列表，由适配器生成各项，点击某项回调其位置，被点的项为选中状态
 */
public class MyHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {
	private LinearLayout mContainer;
	private CurrentImageChangeListener mListener;
	private OnItemClickListener mOnClickListener;
	private int mCurrentIndex = -1;

	public MyHorizontalScrollView(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	/** 用适配器生成全部项，第一项为选中 */
	public void initDatas(HorizontalScrollViewAdapter adapter) {
		// The container is created once and reused, since a HorizontalScrollView accepts only one
		// direct child.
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
		// Resetting to -1 makes setCurrent(0) fire even if item 0 was selected before; set the
		// change listener before this call to receive that first event.
		mCurrentIndex = -1;
		if (mContainer.getChildCount() > 0) {
			setCurrent(0);
		}
	}

	/** 选中的项变化时回调 */
	private void setCurrent(int index) {
		// Clicking the item that is already selected changes nothing and fires no change event.
		if (index == mCurrentIndex) {
			return;
		}
		mCurrentIndex = index;
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			mContainer.getChildAt(i).setSelected(i == index);
		}
		if (mListener != null) {
			mListener.onCurrentImgChanged(index, mContainer.getChildAt(index));
		}
	}

	@Override
	public void onClick(View v) {
		// indexOfChild gives the adapter position because the views were added in adapter order.
		int position = mContainer.indexOfChild(v);
		setCurrent(position);
		if (mOnClickListener != null) {
			mOnClickListener.onClick(v, position);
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
