/*
 * Converts list scroll callbacks into a pixel offset from the list top. It caches each row's
 * measured height as the row appears, then sums the heights of the rows above the first visible
 * one.
 */
package com.landevik.wenjin.listener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表滚动监听：把滚动换算成列表顶部已滚过的像素距离，交给 onScrollY
 */
public abstract class OnScrollYListener implements AbsListView.OnScrollListener {
	private ListView listView;
	//已经显示过的各行高度，用来累加滚出屏幕的行
	private SparseIntArray itemHeights = new SparseIntArray();

	public OnScrollYListener(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = listView.getChildAt(0);
		if (first == null) {
			return;
		}
		for (int i = 0; i < listView.getChildCount(); i++) {
			itemHeights.put(firstVisibleItem + i, listView.getChildAt(i).getHeight());
		}
		// Example: rows 0 and 1 measured 100 and 120, and row 2 is first visible with top -30; the
		// offset is 30 + 220 = 250.
		int scrolledY = -first.getTop();
		for (int i = 0; i < firstVisibleItem; i++) {
			// Rows that have never been measured read as 0 from the sparse array.
			scrolledY += itemHeights.get(i);
		}
		onScrollY(scrolledY);
	}

	/**
	 * @param scrolledY 列表顶部已滚过的距离（像素）
	 */
	protected abstract void onScrollY(int scrolledY);
}
