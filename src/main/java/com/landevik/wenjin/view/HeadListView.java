package com.landevik.wenjin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with a pinned section header. The list adapters (SectionIndexer + scroll listener) call
 * configureHeaderView with the first visible row on every scroll; the list then knows which
 * section is on top and redraws when it changes.
 */
public class HeadListView extends ListView {
	private int currentSection = -1;

	public HeadListView(Context context) {
		super(context);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void configureHeaderView(int position) {
		ListAdapter adapter = getAdapter();
		if (position < 0 || !(adapter instanceof SectionIndexer)) {
			return;
		}
		int section = ((SectionIndexer) adapter).getSectionForPosition(position);
		if (section != currentSection) {
			currentSection = section;
			invalidate();
		}
	}
}
