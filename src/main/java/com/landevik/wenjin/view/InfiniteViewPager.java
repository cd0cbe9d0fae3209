package com.landevik.wenjin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for an InfinitePagerAdapter. getSuperCurrentItem/setSuperCurrentItem work on the raw,
 * ever-growing page index; the carousel reduces it modulo its item count itself.
 */
public class InfiniteViewPager extends ViewPager {

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getSuperCurrentItem() {
		return super.getCurrentItem();
	}

	public void setSuperCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
