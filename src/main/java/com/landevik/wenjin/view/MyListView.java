/*
 * Adds a text-only header and footer in its constructors; touch events feed a pull-distance check
 * that changes the header text and fires onRefresh, while a tap on the footer fires onLoadMore.
 * The mRefreshing and mLoading flags block repeat requests until the owner calls stopRefresh or
 * stopLoadMore.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、点底部加载更多的列表：列表在顶部时下拉超过一段距离松手即刷新
 */
public class MyListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Raw pixels, not dp.
	 */
	private static final int PULL_DISTANCE = 120;
	private IXListViewListener mListener;
	private TextView mHeaderView;
	private TextView mFooterView;
	private boolean mPullRefreshEnable;
	private boolean mPullLoadEnable;
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * -1 marks that no down event has been recorded for the current gesture.
	 */
	private float mDownY = -1;
	private String mRefreshTime = "";

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setText("下拉刷新");
		mHeaderView.setVisibility(View.GONE);
		// Header and footer are added unselectable and stay hidden until the matching enable
		// setter is called.
		addHeaderView(mHeaderView, null, false);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mLoading blocks further taps from firing onLoadMore until stopLoadMore is
				// called.
				if (mPullLoadEnable && !mLoading && mListener != null) {
					mLoading = true;
					mFooterView.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mFooterView, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
		mHeaderView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderView.setText("下拉刷新" + mRefreshTime);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = "  最后更新:" + time;
		// While a refresh runs the status text is kept; the new time appears after stopRefresh.
		if (!mRefreshing) {
			mHeaderView.setText("下拉刷新" + mRefreshTime);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && mDownY >= 0) {
					mHeaderView.setText((ev.getRawY() - mDownY > PULL_DISTANCE ? "松开刷新" : "下拉刷新") + mRefreshTime);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A refresh needs the first row visible and more than 120 px of travel: down at
				// 300 and up at 450 gives 150 and fires onRefresh.
				if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && mDownY >= 0
						&& ev.getRawY() - mDownY > PULL_DISTANCE && mListener != null) {
					mRefreshing = true;
					mHeaderView.setText("正在刷新...");
					mListener.onRefresh();
				}
				mDownY = -1;
				break;
			default:
				break;
		}
		// super always gets the event, so the list still scrolls normally during a pull.
		return super.onTouchEvent(ev);
	}
}
