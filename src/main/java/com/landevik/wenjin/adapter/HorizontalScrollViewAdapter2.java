/*
 * Builds icon-and-label items from two parallel arrays, names and drawable resource ids, matched
 * by position.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;

/**
 * 分享弹窗横排的适配器：每项一个图标和名称
 */
public class HorizontalScrollViewAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] mNames;
	private int[] mIcons;

	/**
	 * icons[i] is the drawable resource shown beside names[i].
	 */
	public HorizontalScrollViewAdapter2(Context context, String[] names, int[] icons) {
		mInflater = LayoutInflater.from(context);
		mNames = names;
		mIcons = icons;
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so icons must have at least as many entries, or
		// binding the last items fails.
		return mNames == null ? 0 : mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_share_platform, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.share_item_icon)).setImageResource(mIcons[position]);
		((TextView) convertView.findViewById(R.id.share_item_name)).setText(mNames[position]);
		return convertView;
	}
}
