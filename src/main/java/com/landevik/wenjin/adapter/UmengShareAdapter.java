/*
 * Supplies the share dialog's platform grid: five fixed cells, each an icon and a label read from
 * two static arrays at the same index. getCount, getItem and getView all index those arrays by
 * position, so the arrays must keep equal length and matching order.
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
 * 分享弹窗的平台宫格，顺序与UmengSharePopupwindow.share(position)一致：QQ、微信、QQ空间、朋友圈、新浪微博
 */
public class UmengShareAdapter extends BaseAdapter {
	/**
	 * NAMES and ICONS are parallel: entry i of each describes the same cell, and getCount uses
	 * NAMES.length, so a new platform must be added to both arrays at the same index.
	 */
	private static final String[] NAMES = new String[]{"QQ", "微信", "QQ空间", "朋友圈", "新浪微博"};
	private static final int[] ICONS = new int[]{R.drawable.ic_login_qq, R.drawable.ic_login_wechat,
			R.drawable.third_qq_space, R.drawable.third_weixin_friend, R.drawable.third_weibo};
	private LayoutInflater mInflater;

	public UmengShareAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid offers one; the icon and the text are set on every
		// call, so a reused cell never keeps the previous platform's content.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_share_platform, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.share_item_icon)).setImageResource(ICONS[position]);
		((TextView) convertView.findViewById(R.id.share_item_name)).setText(NAMES[position]);
		return convertView;
	}
}
