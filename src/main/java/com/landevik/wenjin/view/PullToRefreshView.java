/*
 * Implements pull-to-refresh by moving one value, the top margin of a header inserted as child 0:
 * at -headerHeight the header sits just above the view, values up to 0 reveal it, and values down
 * to -(header+footer) push the content up to reveal the footer added after inflation.
 * onInterceptTouchEvent claims a vertical drag once the content child can scroll no further that
 * way and a listener for that side is set, onTouchEvent damps the drag into margin changes, and
 * release either snaps back or enters REFRESHING and calls the listener. The owner must call
 * onHeaderRefreshComplete or onFooterRefreshComplete, because no new pull starts while either side
 * is refreshing.
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器：第一个内容子控件滚到顶部时下拉显示头部，松手超过头部高度即刷新；
 * 滚到底部时上拉显示尾部并加载更多
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING are values of mHeaderState and
	 * mFooterState; the other three are values of mPullState, the direction of the current
	 * gesture.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;
	private static final int NO_PULL = -1;

	private LinearLayout mHeaderView;
	private LinearLayout mFooterView;
	private TextView mHeaderTextView;
	private TextView mHeaderUpdateTextView;
	private ProgressBar mHeaderProgressBar;
	private TextView mFooterTextView;
	private ProgressBar mFooterProgressBar;
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private int mTouchSlop;
	/**
	 * Raw screen y of the last applied move; until a pull starts it stays at the down point, so
	 * the slop test measures the whole drag.
	 */
	private int mLastMotionY;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private int mPullState = NO_PULL;
	private boolean mCanFooterRefresh = true;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// 60 dp at density 2.0 is 120 px; the examples below use 120 px for both heights.
		mHeaderViewHeight = dp(60);
		mFooterViewHeight = dp(60);
		mHeaderProgressBar = new ProgressBar(getContext());
		mHeaderTextView = new TextView(getContext());
		mHeaderUpdateTextView = new TextView(getContext());
		mHeaderUpdateTextView.setVisibility(GONE);
		LinearLayout labels = new LinearLayout(getContext());
		labels.setOrientation(VERTICAL);
		labels.addView(mHeaderTextView);
		labels.addView(mHeaderUpdateTextView);
		mHeaderView = row(mHeaderProgressBar, labels);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// A negative margin equal to the header height hides the header above the top edge.
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, 0, params);
		mFooterProgressBar = new ProgressBar(getContext());
		mFooterTextView = new TextView(getContext());
		// The footer is only built here; it is added in onFinishInflate so that it comes after the
		// XML children, which are added after the constructor runs.
		mFooterView = row(mFooterProgressBar, mFooterTextView);
		resetHeader();
		resetFooter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only for XML inflation, so a view created in code gets no footer.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
	}

	private LinearLayout row(View progress, View text) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER);
		row.addView(progress, new LayoutParams(dp(30), dp(30)));
		row.addView(text);
		return row;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** 头部与尾部之间的内容控件，没有时为null */
	private View getContentView() {
		int index = 1;
		// Only child 1 counts as content; an empty slot or the footer there gives null, which the
		// pull checks treat as being at both ends.
		return index < getChildCount() && getChildAt(index) != mFooterView ? getChildAt(index) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = y;
				mPullState = NO_PULL;
				break;
			case MotionEvent.ACTION_MOVE:
				// Returning true takes the gesture from the child; later moves arrive in
				// onTouchEvent.
				return isRefreshViewScroll(y - mLastMotionY);
		}
		return false;
	}

	private boolean isRefreshViewScroll(int deltaY) {
		// No pull can start while either side is refreshing or before the drag passes the touch
		// slop.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || Math.abs(deltaY) < mTouchSlop) {
			return false;
		}
		View content = getContentView();
		// canScrollVertically(-1) false means the content is at its top; the pull direction is
		// stored here as a side effect.
		if (deltaY > 0 && mOnHeaderRefreshListener != null && (content == null || !content.canScrollVertically(-1))) {
			mPullState = PULL_DOWN_STATE;
			return true;
		}
		if (deltaY < 0 && mCanFooterRefresh && mOnFooterRefreshListener != null
				&& (content == null || !content.canScrollVertically(1))) {
			mPullState = PULL_UP_STATE;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = y;
				mPullState = NO_PULL;
				// Taking the down event lets the container receive the rest of a gesture that no
				// child handled.
				return true;
			case MotionEvent.ACTION_MOVE:
				int deltaY = y - mLastMotionY;
				if (mPullState == NO_PULL && !isRefreshViewScroll(deltaY)) {
					break;
				}
				if (mPullState == PULL_DOWN_STATE) {
					headerPrepareToRefresh(deltaY);
				} else if (mPullState == PULL_UP_STATE) {
					footerPrepareToRefresh(deltaY);
				}
				// Moving the reference point makes each move apply only its own distance.
				mLastMotionY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int topMargin = getHeaderTopMargin();
				if (mPullState == PULL_DOWN_STATE) {
					// The header must be fully shown, margin 0 or above, to refresh; a shorter
					// pull snaps back.
					if (topMargin >= 0) {
						headerRefreshing();
					} else {
						setHeaderTopMargin(-mHeaderViewHeight);
					}
				} else if (mPullState == PULL_UP_STATE) {
					// The margin must reach -(header+footer), -240 with 120 px each, which means
					// the footer is fully shown.
					if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
						footerRefreshing();
					} else {
						setHeaderTopMargin(-mHeaderViewHeight);
					}
				}
				mPullState = NO_PULL;
				break;
		}
		return super.onTouchEvent(event);
	}

	/** 下拉时头部随手指露出（阻尼0.3），露出全部后提示松开刷新 */
	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// Text and state change only when the margin crosses 0, not on every move.
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText("松开后刷新");
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && mHeaderState != PULL_TO_REFRESH) {
			mHeaderTextView.setText("下拉刷新");
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
			mFooterTextView.setText("松开后加载");
			mFooterState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight && mFooterState != PULL_TO_REFRESH) {
			mFooterTextView.setText("上拉加载更多");
			mFooterState = PULL_TO_REFRESH;
		}
	}

	private int changingHeaderViewTopMargin(int deltaY) {
		// Damping of 0.3: a 100 px finger move shifts the margin by 30, so from -120 it takes 400
		// px of drag to reach 0.
		float newTopMargin = getHeaderTopMargin() + deltaY * 0.3f;
		// 下拉不把头部拉过一个头部高度，上拉不超过尾部高度
		if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(newTopMargin) <= mHeaderViewHeight) {
			// An up pull that reverses cannot lift the margin above -headerHeight, so the header
			// stays hidden; for example -100 becomes -120, and a reversing down pull is likewise
			// held at -headerHeight below.
			newTopMargin = -mHeaderViewHeight;
		}
		if (deltaY < 0 && mPullState == PULL_DOWN_STATE && newTopMargin <= -mHeaderViewHeight) {
			newTopMargin = -mHeaderViewHeight;
		}
		// The final range is -(header+footer) to +headerHeight, -240 to 120 with 120 px each.
		newTopMargin = Math.max(-(mHeaderViewHeight + mFooterViewHeight), Math.min(mHeaderViewHeight, newTopMargin));
		setHeaderTopMargin((int) newTopMargin);
		return (int) newTopMargin;
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		// Pinning the margin at 0 keeps the header visible while REFRESHING blocks new pulls.
		setHeaderTopMargin(0);
		mHeaderProgressBar.setVisibility(VISIBLE);
		mHeaderTextView.setText("正在刷新...");
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Holds the content pushed up so the footer stays visible during the load.
		setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
		mFooterProgressBar.setVisibility(VISIBLE);
		mFooterTextView.setText("正在加载...");
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the layout params again requests a layout, which moves the header and every
		// child stacked below it.
		mHeaderView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void resetHeader() {
		mHeaderState = PULL_TO_REFRESH;
		mHeaderTextView.setText("下拉刷新");
		mHeaderProgressBar.setVisibility(GONE);
	}

	private void resetFooter() {
		mFooterState = PULL_TO_REFRESH;
		mFooterTextView.setText("上拉加载更多");
		mFooterProgressBar.setVisibility(GONE);
	}

	/** 刷新结束，收起头部 */
	public void onHeaderRefreshComplete() {
		// resetHeader also clears REFRESHING, which is what allows the next pull.
		setHeaderTopMargin(-mHeaderViewHeight);
		resetHeader();
	}

	/** 刷新结束并显示更新时间 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	/** 加载更多结束，收起尾部 */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-mHeaderViewHeight);
		resetFooter();
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			mHeaderUpdateTextView.setVisibility(VISIBLE);
			mHeaderUpdateTextView.setText(lastUpdated);
		} else {
			mHeaderUpdateTextView.setVisibility(GONE);
		}
	}

	/** 是否允许上拉加载更多 */
	public void setCanFooterRefreshListener(boolean canFooterRefresh) {
		// false stops new up pulls in isRefreshViewScroll but does not end a load already running.
		mCanFooterRefresh = canFooterRefresh;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
